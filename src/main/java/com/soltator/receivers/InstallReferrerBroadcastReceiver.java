package com.soltator.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.friends.FlavorGroupCollector;

/**
 * Told the referrer the app was installed from: its utm parameters go to the analytics map.
 */
public class InstallReferrerBroadcastReceiver extends BroadcastReceiver {
    /** 0 until a referrer has come in, then 1. */
    public static int status;

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (referrer == null) {
            return;
        }
        Uri uri = Uri.parse("?" + referrer);
        uri.getQueryParameterNames().forEach(new FlavorGroupCollector(uri, 1));
        status = 1;
    }
}
