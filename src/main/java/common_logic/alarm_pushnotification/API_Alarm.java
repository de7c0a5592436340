/*
 * Schedules and cancels broadcast alarms through AlarmManager: a one-shot alarm for
 * DenGiohenReceiver, a weekly 20:00 alarm for NotificationHangtuanReceiver, and a daily alarm at a
 * caller-chosen time for any receiver. Each scheduling method builds a PendingIntent from a
 * receiver class and a request code, cancels any alarm held by a matching PendingIntent, then sets
 * the new one, so repeated calls replace the alarm rather than add another. The cancel methods
 * rebuild that same class and request-code pair so the system matches them to the scheduled alarm.
 */
package common_logic.alarm_pushnotification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class API_Alarm {
    /**
     * Request code that, with the receiver class, identifies the weekly alarm; the schedule and
     * cancel methods must use the same value.
     */
    public static int FLAG_hangtuan_push = 101;
    public static int FLAG_hengio_push = 102;

    /**
     * timeMs is wall-clock epoch milliseconds, because RTC_WAKEUP is used, and the alarm wakes the
     * device when it fires.
     */
    public static void hengioPush(long timeMs, Context ctx) {
        AlarmManager alarmMgr = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(ctx, DenGiohenReceiver.class);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(ctx, FLAG_hengio_push, intent, 0);
        alarmMgr.cancel(alarmIntent);
        alarmMgr.set(AlarmManager.RTC_WAKEUP, timeMs, alarmIntent);
    }

    /**
     * Cancels the hengioPush alarm by rebuilding its PendingIntent with the same receiver class
     * and request code.
     */
    static void huyHengiopush(Context ctx) {
        AlarmManager alarmMgr = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(ctx, DenGiohenReceiver.class);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(ctx, FLAG_hengio_push, intent, 0);
        alarmMgr.cancel(alarmIntent);
    }

    public static void hengioPushHangtuan(Context ctx) {
        AlarmManager alarmMgr = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(ctx, NotificationHangtuanReceiver.class);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(ctx, FLAG_hangtuan_push, intent, 0);
        alarmMgr.cancel(alarmIntent);
        Calendar calendar = Calendar.getInstance();
        int hourOfDay = 20;
        int minute = 0;
        // Moves the trigger to tomorrow only once 20:00 is already past: at 21:15 it becomes
        // tomorrow 20:00:00, while anywhere in 20:00 it stays today and lands a few seconds before
        // now.
        if (calendar.get(Calendar.HOUR_OF_DAY) > hourOfDay || (calendar.get(Calendar.HOUR_OF_DAY) == hourOfDay && calendar.get(Calendar.MINUTE) > minute)) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        // Repeats every week, counted from the first trigger.
        alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 7 * AlarmManager.INTERVAL_DAY, alarmIntent);
    }
    /**
     * The request code flagPush and the receiver class together identify this alarm, so a later
     * cancel must pass the same pair.
     */
    public static void hengioPushHangngay(Context ctx, int hourOfDay, int minute, Class<?> receiver, int flagPush)
    {
        AlarmManager alarmMgr = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(ctx, receiver);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(ctx, flagPush, intent, 0);
        alarmMgr.cancel(alarmIntent);
        Calendar calendar = Calendar.getInstance();
        // With 07:30 requested at 09:00 the first trigger is tomorrow 07:30:00, and with 07:30
        // requested at 06:00 it is today 07:30:00.
        if (calendar.get(Calendar.HOUR_OF_DAY) > hourOfDay || (calendar.get(Calendar.HOUR_OF_DAY) == hourOfDay && calendar.get(Calendar.MINUTE) > minute)) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        // Repeats every day, counted from the first trigger.
        alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmIntent);
    }
    /**
     * Undoes hengioPushHangtuan by rebuilding the PendingIntent from the same receiver class and
     * weekly request code.
     */
    public static void huyhengioPushHangtuan(Context ctx)
    {
        AlarmManager alarmMgr = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(ctx, NotificationHangtuanReceiver.class);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(ctx, FLAG_hangtuan_push, intent, 0);
        alarmMgr.cancel(alarmIntent);
    }
}
