/*
 * Forwards each received broadcast to the Backdrop service, which then handles it.
 */
package com.google.android.backdrop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("NetworkChangeReceiver", "passing intent to backdrop: " + intent);
        // Setting only the component keeps the original action and extras for Backdrop.
        intent.setClass(context, Backdrop.class);
        context.startService(intent);
    }
}
