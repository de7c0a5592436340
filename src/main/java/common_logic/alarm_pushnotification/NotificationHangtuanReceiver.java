package common_logic.alarm_pushnotification;

/**
 * Receives the weekly alarm that API_Alarm.hengioPushHangtuan sets, and posts the same
 * notification as DenGiohenReceiver under its own id.
 */
public class NotificationHangtuanReceiver extends DenGiohenReceiver {

    @Override
    int notificationId() {
        return API_Alarm.FLAG_hangtuan_push;
    }
}
