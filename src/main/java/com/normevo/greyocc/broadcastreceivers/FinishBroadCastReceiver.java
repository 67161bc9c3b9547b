/*
 * Finishes a LoginActivity when a broadcast arrives. onReceive casts the context passed to it
 * rather than the one the constructor stored, so it throws ClassCastException unless that context
 * is a LoginActivity.
 */
package com.normevo.greyocc.broadcastreceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.normevo.greyocc.activities.LoginActivity;

@Deprecated
public class FinishBroadCastReceiver extends BroadcastReceiver {
    Context context;
    FinishBroadCastReceiver(Context context){
        this.context=context;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        LoginActivity loginActivity=(LoginActivity)context;
        if(loginActivity!=null){
            loginActivity.finish();
        }
    }
}
