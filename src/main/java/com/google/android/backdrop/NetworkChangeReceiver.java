package com.google.android.backdrop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        String str = "NetworkChangeReceiver";
        String valueOf = String.valueOf(intent);
        // Capacity 28 is the prefix length, so the builder fits the whole message.
        Log.i(str, new StringBuilder(valueOf.length() + 28).append("passing intent to backdrop: ").append(valueOf).toString());
        // Reuses the received intent, keeping its action and extras, and redirects it to Backdrop.
        intent.setClass(context, Backdrop.class);
        context.startService(intent);
    }
}
