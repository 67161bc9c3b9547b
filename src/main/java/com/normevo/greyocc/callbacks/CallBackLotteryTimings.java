/*
 * Callback that hands over lottery timings as an untyped Object.
 */
package com.normevo.greyocc.callbacks;

public interface CallBackLotteryTimings {
    void onLotteryTimingsReceived(Object object);
}
