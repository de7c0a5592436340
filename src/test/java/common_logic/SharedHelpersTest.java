/*
 * Tests helpers in common_logic and common_utils under Robolectric. The network check follows
 * ConnectivityManager's active network. API_Alarm schedules one-time, weekly and daily alarms
 * whose receivers post notifications that open PB_MainActivity. SQLiteSaveUserSetting keeps a
 * single settings row, and NNModels builds its request token from the clock. Tests that depend on
 * the local hour shift the default time zone through localHourNow, and restoreZone puts back the
 * zone saved when the test instance was made.
 */
package common_logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.is.photoblender.PB_MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.TimeZone;

import common_logic.alarm_pushnotification.API_Alarm;
import common_logic.alarm_pushnotification.DenGiohenReceiver;
import common_logic.alarm_pushnotification.NotificationHangtuanReceiver;
import common_logic.http_request.NNModels;
import common_logic.json_usersetting.SQLiteSaveUserSetting;
import common_utils.CheckInternet;

@RunWith(RobolectricTestRunner.class)
public class SharedHelpersTest {
	/**
	 * One hour in milliseconds.
	 */
	private static final long HOUR = 3600000;
	private final Context context = RuntimeEnvironment.getApplication();
	private final AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	@Test
	public void networkCheckFollowsTheActiveNetwork() {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(CheckInternet.isNetworkAvailable(context));
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertFalse(CheckInternet.isNetworkAvailable(context));
	}

	/** Fires the alarm and returns the notification that its receiver posts. */
	private Notification fire(ScheduledAlarm alarm, Class<?> receiver, int id) throws Exception {
		assertEquals(receiver.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getNotification(id);
		assertEquals(PB_MainActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		return notification;
	}

	@Test
	public void oneTimeAlarmIsReplacedByTheNextAndNotifies() throws Exception {
		long now = System.currentTimeMillis();
		API_Alarm.hengioPush(now + HOUR, context);
		API_Alarm.hengioPush(now + 2 * HOUR, context);
		// The second call replaced the first rather than adding one, and the alarm left is set for
		// the later time.
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
		ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(now + 2 * HOUR, alarm.getTriggerAtMs());
		fire(alarm, DenGiohenReceiver.class, API_Alarm.FLAG_hengio_push);
	}

	/** Puts the clock's zone where the local time is now the given hour (and a few seconds). */
	private void localHourNow(int hour) {
		// minutes is the UTC minute of the day, and the offset is (hour * 60 - minutes) mod 1440,
		// made non-negative. At 13:45 UTC minutes is 825; for hour 10, 600 - 825 is -225, plus
		// 1440 gives 1215. That yields GMT+20:15, where the local clock reads 10:00.
		long minutes = System.currentTimeMillis() / 60000 % 1440;
		long offset = ((hour * 60 - minutes) % 1440 + 1440) % 1440;
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:%02d", offset / 60, offset % 60)));
	}

	@Test
	public void weeklyAlarmAtEightPmMovesToTomorrowOnceItHasPassedAndCancels() throws Exception {
		localHourNow(10);
		API_Alarm.hengioPushHangtuan(context);
		ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		// At local 10:00 the 20:00 alarm is 10 h away; the 2 min tolerance covers the seconds past
		// the hour.
		assertEquals(10 * HOUR, alarm.getTriggerAtMs() - System.currentTimeMillis(), 2 * 60000);
		assertEquals(7 * 24 * HOUR, alarm.getIntervalMs());
		fire(alarm, NotificationHangtuanReceiver.class, API_Alarm.FLAG_hangtuan_push);

		// At 21:00 the day's 20:00 has passed, so the next trigger is tomorrow, 23 h ahead,
		// replacing the alarm above.
		localHourNow(21);
		API_Alarm.hengioPushHangtuan(context);
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
		alarm = shadowOf(alarms).getNextScheduledAlarm();
		assertEquals(23 * HOUR, alarm.getTriggerAtMs() - System.currentTimeMillis(), 2 * 60000);

		API_Alarm.huyhengioPushHangtuan(context);
		assertNull(shadowOf(alarms).getNextScheduledAlarm());
	}

	@Test
	public void dailyAlarmRepeatsEachDayForTheGivenReceiver() {
		localHourNow(10);
		API_Alarm.hengioPushHangngay(context, 11, 30, DenGiohenReceiver.class, 7);
		ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		// From 10:00 to 11:30 is 90 minutes.
		assertEquals(90 * 60000, alarm.getTriggerAtMs() - System.currentTimeMillis(), 2 * 60000);
		assertEquals(24 * HOUR, alarm.getIntervalMs());
		assertEquals(DenGiohenReceiver.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void settingsStoreKeepsOneRowWithQuotes() {
		// With no row stored, getSaveModels returns the KHONGCO_dulieu_savemodels constant.
		assertEquals(SQLiteSaveUserSetting.KHONGCO_dulieu_savemodels, SQLiteSaveUserSetting.getSaveModels(context));
		assertFalse(SQLiteSaveUserSetting.checkIsHasRecord(context));
		SQLiteSaveUserSetting.save(context, "first");
		// A second save replaces the first, and double quotes and an apostrophe come back
		// unchanged.
		SQLiteSaveUserSetting.save(context, "{\"name\":\"it's\"}");
		assertTrue(SQLiteSaveUserSetting.checkIsHasRecord(context));
		assertEquals("{\"name\":\"it's\"}", SQLiteSaveUserSetting.getSaveModels(context));
		SQLiteSaveUserSetting.deleteSaveModel(context);
		assertFalse(SQLiteSaveUserSetting.checkIsHasRecord(context));
		assertEquals(SQLiteSaveUserSetting.KHONGCO_dulieu_savemodels, SQLiteSaveUserSetting.getSaveModels(context));
	}

	@Test
	public void requestTokenIsTheUnixSecondsReversedAsLetters() {
		long before = System.currentTimeMillis() / 1000;
		String token = NNModels.getRequestToken();
		long after = System.currentTimeMillis() / 1000;
		StringBuilder digits = new StringBuilder();
		// Each letter gives one digit, its lowercase offset from 'a' (a is 0, j is 9). Reversed,
		// the digits must spell the Unix seconds taken around the call, so 1234 would read "edcb".
		for (char letter : token.toCharArray()) {
			assertTrue(Character.isLetter(letter));
			digits.append(Character.toLowerCase(letter) - 'a');
		}
		long seconds = Long.parseLong(digits.reverse().toString());
		assertTrue(seconds >= before && seconds <= after);
	}
}
