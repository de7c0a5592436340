package common_logic.alarm_pushnotification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the alarm that API_Alarm.hengioPush sets, and posts a notification whose tap opens the
 * app.
 */
public class DenGiohenReceiver extends BroadcastReceiver {

    /** The notification's id: the same flag as the alarm's. */
    int notificationId() {
        return API_Alarm.FLAG_hengio_push;
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        Intent open = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        PendingIntent tap = PendingIntent.getActivity(ctx, notificationId(), open, 0);
        Notification notification = new Notification.Builder(ctx)
                .setSmallIcon(ctx.getApplicationInfo().icon)
                .setContentTitle(ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()))
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build();
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notificationId(), notification);
    }
}
