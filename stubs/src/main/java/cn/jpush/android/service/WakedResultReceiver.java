/* Stand-in for the JPush client SDK: the receiver told when the push service wakes the app. */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class WakedResultReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        onWake(context, intent.getIntExtra("type", 0));
    }

    public void onWake(Context context, int type) {
    }
}
