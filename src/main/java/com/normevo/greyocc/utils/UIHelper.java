/*
 * Date helpers that re-format a date string from one pattern to another and count whole days
 * between two dates.
 */
package com.normevo.greyocc.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UIHelper {

    /**
     * A parse failure is printed and excldDate stays null, so formatter.format then throws a
     * NullPointerException.
     */
    public static String getFormattedDate(String onlyDate,String currentFormate,String requiredFormate){

        SimpleDateFormat formatActual = new SimpleDateFormat(currentFormate, Locale.ENGLISH);
        Date excldDate=null;
        try {
            excldDate = formatActual.parse(onlyDate);
            System.out.println(excldDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat formatter = new SimpleDateFormat(requiredFormate, Locale.ENGLISH);
        String date = formatter.format(excldDate);
        return date;
    }

    public static int computeDaysBetweenDates(Date dateFrom,Date dateTo){

        long time = dateTo.getTime() - dateFrom.getTime();
        // Integer division by 86,400,000 ms truncates toward zero, so 36 hours gives 1 day and
        // minus 36 hours gives -1.
        int days = (int) (time / (1000 * 60 * 60 * 24));
        return days;
    }

    }
