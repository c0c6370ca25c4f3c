/*
 * Receives push broadcasts and reads the data and channel string extras of each incoming intent,
 * printing and swallowing any exception the reads throw.
 */
package com.selvivex.facetedlife.out.leancloudim;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyPushReceiver extends BroadcastReceiver {

    public MyPushReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            intent.getStringExtra("com.avoscloud.Data");
            intent.getStringExtra("com.avoscloud.Channel");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
