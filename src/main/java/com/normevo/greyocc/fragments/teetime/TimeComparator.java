/*
 * Orders tee time slots by clock time, converting each slot's time text with the "h:mm a" pattern
 * before comparing.
 */
package com.normevo.greyocc.fragments.teetime;

import com.normevo.greyocc.dao.teetime.TimeSlotTeeTime;
import com.normevo.greyocc.utils.Utilities;

import java.util.Comparator;
import java.util.Date;

class TimeComparator implements Comparator<TimeSlotTeeTime> {

    @Override
    public int compare(TimeSlotTeeTime dto1, TimeSlotTeeTime dto2) {
        // If either slot or its time is null, or the conversion yields null, the pair counts as
        // equal.
        if(dto1==null || dto1.getTime()==null||dto2==null || dto2.getTime()==null){
            return 0;
        }
         Date date1=Utilities.getFormattedDateInDate(dto1.getTime(),"h:mm a","h:mm a");
         Date date2=Utilities.getFormattedDateInDate(dto2.getTime(),"h:mm a","h:mm a");
        if(date1==null||date2==null){
            return 0;
        }
        // Comparing the Date values rather than the strings puts "9:00 AM" before "10:00 AM",
        // which plain text order would reverse.
        return date1.compareTo(date2);

    }
}
