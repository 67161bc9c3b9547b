/*
 * View contract for lottery timings: a picker fed plain strings, plus display and broadcast calls
 * that both take LotteryTimeModel lists.
 */
package com.normevo.greyocc.fragments.teetime.lotterymvp

import com.normevo.greyocc.fragments.abstracts.BaseViewOperations

import java.util.ArrayList

interface LotteryVOperations : BaseViewOperations {
    fun showTimingsPicker(lotteryTimings: ArrayList<String>)

    fun showLotteryTimings(lotteryTimings: ArrayList<LotteryTimeModel>)

    fun sendAsBroadCast(lotteryTimings: ArrayList<LotteryTimeModel>)
}
