/*
 * Builds the rows of alternate lottery times for the dialog and the list of times that are still
 * free to pick. getLotteryTimings must run first: it keeps the LotteryTime and TimeSlotTeeTime and
 * fills lotteryTimeModels. The view then keeps that same list, so times typed into the dialog's
 * rows land in the model objects that getFilteredTimes later reads. Results go back through
 * LotteryVOperations, and any exception becomes a generic message.
 */
package com.normevo.greyocc.fragments.teetime.lotterymvp;

import android.content.Context;

import com.normevo.greyocc.R;
import com.normevo.greyocc.dao.teetime.LotteryTime;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class LotteryPImpl implements LotteryPOperations {


    private final Context context;
    private final LotteryVOperations vOperations;

    /**
     * Starts empty, is replaced or added to by getLotteryTimings, and is handed unchanged to the
     * view.
     */
    private ArrayList<LotteryTimeModel> lotteryTimeModels = new ArrayList<>();
    private LotteryTime lotteryTime;
    private com.normevo.greyocc.dao.teetime.TimeSlotTeeTime timeSlotTeeTime;

    public LotteryPImpl(Context context, LotteryVOperations vOperations) {
        this.context = context;
        this.vOperations = vOperations;
    }

    @Override
    public void getLotteryTimings(ArrayList<LotteryTimeModel> lotteryTimings, @NotNull LotteryTime lotteryTime, com.normevo.greyocc.dao.teetime.TimeSlotTeeTime timeSlotTeeTime) {
        try {
            this.timeSlotTeeTime = timeSlotTeeTime;
            this.lotteryTime = lotteryTime;
            if (lotteryTimings == null) {

                // With no saved rows, one model is made per alternate slot, and the first
                // getMandatoryNumberOfAlternateTimes of them are mandatory. With 3 total and 2
                // mandatory: index 0 is mandatory and prefilled with the timing at
                // getSelectedIndex, index 1 is mandatory and empty, and index 2 is optional and
                // empty.
                for (int i = 0; i < lotteryTime.getTotalNumberOfAlternateTimes(); i++) {
                    boolean mandatory = i < lotteryTime.getMandatoryNumberOfAlternateTimes();
                    if (i == 0) {
                        String selectedTime = lotteryTime.getTimings().get(lotteryTime.getSelectedIndex());
                        lotteryTimeModels.add(new LotteryTimeModel(i, selectedTime, mandatory));
                    } else {
                        lotteryTimeModels.add(new LotteryTimeModel(i, mandatory));
                    }
                }
            } else {
                // Saved rows are copied, then padded with empty models up to the total, so 2 saved
                // rows with a total of 4 adds indices 2 and 3. A saved list longer than the total
                // is kept whole.
                lotteryTimeModels = new ArrayList<>(lotteryTimings);
                if (lotteryTimeModels.size() < lotteryTime.getTotalNumberOfAlternateTimes()) {
                    for (int i = lotteryTimeModels.size(); i < lotteryTime.getTotalNumberOfAlternateTimes(); i++) {
                        boolean mandatory = i < lotteryTime.getMandatoryNumberOfAlternateTimes();
                        lotteryTimeModels.add(new LotteryTimeModel(i, mandatory));
                    }
                }
            }
            // Empty only when there were no saved rows and the total is zero or less.
            if (lotteryTimeModels.size() > 0) {
                vOperations.showLotteryTimings(lotteryTimeModels);
            } else {
                vOperations.showMessage(context.getString(R.string.str_lottery_timings_not_found));
            }
        } catch (Exception e) {
            e.printStackTrace();
            vOperations.showMessage(context.getString(R.string.str_some_thing_wrong));
        }
    }

    private void setLotteryTimeModels(ArrayList<LotteryTimeModel> lotteryTimeModels) {
        this.lotteryTimeModels = lotteryTimeModels;
    }

    @Override
    public void getFilteredTimes() {
        try {
            if (getLotteryTime() != null && (getLotteryTime().getTimings() != null && !getLotteryTime().getTimings().isEmpty())) {
                ArrayList<String> timings = new ArrayList<>(getLotteryTime().getTimings());
                if (lotteryTimeModels != null && !lotteryTimeModels.isEmpty()) {
                    for (LotteryTimeModel lotteryTimeModel : lotteryTimeModels) {
                        // List.remove(Object) drops the first equal entry for each row holding a
                        // time, including the row being edited. With timings 8:00, 8:10, 8:20 and
                        // rows 8:00 and empty, the picker gets 8:10 and 8:20. If nothing is left,
                        // neither a picker nor a message appears.
                        if (lotteryTimeModel.getTime() != null) timings.remove(lotteryTimeModel.getTime());
                    }
                    if (!timings.isEmpty()) {
                        vOperations.showTimingsPicker(timings);
                    }
                }
            } else {
                vOperations.showMessage(context.getString(R.string.str_lottery_timings_not_found));
            }
        } catch (Exception e) {
            e.printStackTrace();
            vOperations.showMessage(context.getString(R.string.str_some_thing_wrong));
        }
    }


    public LotteryTime getLotteryTime() {
        return lotteryTime;
    }

    public com.normevo.greyocc.dao.teetime.TimeSlotTeeTime getTimeSlotTeeTime() {
        return timeSlotTeeTime;
    }
}
