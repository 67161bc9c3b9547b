/*
 * Presenter contract for lottery tee-time timings, sharing LotteryTimeModel lists with the lottery
 * view contract.
 */
package com.normevo.greyocc.fragments.teetime.lotterymvp

import com.normevo.greyocc.dao.teetime.LotteryTime
import com.normevo.greyocc.dao.teetime.TimeSlotTeeTime
import com.normevo.greyocc.fragments.abstracts.BasePresenterOperations

import java.util.ArrayList

interface LotteryPOperations : BasePresenterOperations {
    fun getFilteredTimes()

    /**
     * Receives a LotteryTimeModel list alongside a LotteryTime and a TimeSlotTeeTime and returns
     * nothing.
     */
    fun getLotteryTimings(lotteryTimings: ArrayList<LotteryTimeModel>,
                          lotteryTime: LotteryTime, timeSlotTeeTime: TimeSlotTeeTime)
}
