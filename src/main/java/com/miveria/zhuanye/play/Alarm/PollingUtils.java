/*
 * Schedules and cancels a repeating alarm that starts the given service class with the given
 * action, through a PendingIntent built the same way in both methods.
 */
package com.miveria.zhuanye.play.Alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class PollingUtils {

    public static void startPollingService(Context context, int seconds, Class<?> cls,
            String action) {
        //得到AlarmManager实例
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        //意图
        Intent intentpull = new Intent(context, cls);
        intentpull.setAction(action);
        //包装延迟意图
        PendingIntent sender = PendingIntent
                .getService(context, 0, intentpull, PendingIntent.FLAG_UPDATE_CURRENT);
        //触发服务的起始时间
        long triggerAtTime = SystemClock.elapsedRealtime();

        // Fires first right away and then every seconds * 1000 ms, e.g. 30 gives 30000;
        // ELAPSED_REALTIME does not wake the device.
        manager.setRepeating(AlarmManager.ELAPSED_REALTIME, triggerAtTime,
                seconds * 1000, sender);
    }

    public static void stopPollingService(Context context, Class<?> cls, String action) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        //意图
        Intent i = new Intent(context, cls);
        i.setAction(action);
        // Same class, action and request code 0 as at start, so this PendingIntent matches the
        // scheduled one and cancel removes it.
        PendingIntent sender = PendingIntent
                .getService(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        manager.cancel(sender);
    }
}
