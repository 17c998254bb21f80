/*
 * Builds a status-bar notification from a NotifyBean and posts it; tapping the notification
 * launches the activity class in clazz.
 */
package com.brarotro.micoe.applibrary.engine.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class NotifyHelper {
    public static void showNotify2Activity(Context context, NotifyBean notifyBean) {
        // With request code 0 and no flags, PendingIntent returns the existing one for an equal
        // Intent instead of creating another.
        PendingIntent pi = PendingIntent.getActivity(context, 0, new Intent(context, notifyBean.clazz), 0);
        showNotify(context, notifyBean, pi);
    }

    private static void showNotify(Context context, NotifyBean notifyBean, PendingIntent pi) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notify = null;
        // Notification.Builder.build is available from Jelly Bean (API 16) onward.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notify = new Notification.Builder(context)
                    .setSmallIcon(notifyBean.smallIcon)
                    .setTicker(notifyBean.ticker)
                    .setContentTitle(notifyBean.contentTitle)
                    .setContentText(notifyBean.contentText)
                    .setContentIntent(pi)
                    .build();
        }
        // FLAG_AUTO_CANCEL removes the notification when the user taps it.
        notify.flags |= Notification.FLAG_AUTO_CANCEL;
        // Posting again with the same notifyId replaces the notification on screen instead of
        // adding a second one.
        manager.notify(notifyBean.notifyId, notify);
    }
}
