/*
 * Checks the daily reminder. Starting the main screen, or creating MyService, schedules a
 * repeating alarm for the next 20:01 that broadcasts to AlarmNotificationReceiver. The receiver
 * posts a notification that opens the featured page in Openweb. A last check confirms that the
 * application class initialized ads with the app_id string.
 */
package sdm.apps.webvery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.MobileAds;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest extends TestSupport {

    /**
     * Shared by the activity test and the service test, so both must schedule the same alarm.
     */
    private static void assertDailyReminder(ShadowAlarmManager.ScheduledAlarm alarm) {
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // the first trigger is the next 20:01:00, never one already past
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
        assertEquals(20, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(1, at.get(Calendar.MINUTE));
        // Seconds and milliseconds are never negative, so a zero sum means both are zero.
        assertEquals(0, at.get(Calendar.SECOND) + at.get(Calendar.MILLISECOND));
        // The alarm's PendingIntent must wrap a broadcast aimed at AlarmNotificationReceiver.
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmNotificationReceiver.class.getName(), broadcast.getComponent().getClassName());
    }

    @Test
    public void firstStartSetsTheDailyReminderOnce() {
        MainActivity main = startMain(null);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        assertDailyReminder(alarms.getNextScheduledAlarm());
        // getNextScheduledAlarm removes what it returns, so null here means the second start
        // scheduled no new alarm.
        startMain(null);
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void reminderNotificationOpensTheFeaturedPage() {
        Application app = RuntimeEnvironment.getApplication();
        // The receiver is called directly with an empty Intent, so the notification cannot rely on
        // any extras.
        new AlarmNotificationReceiver().onReceive(app, new Intent());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("at_msg_service", notification.getChannelId());
        assertEquals(R.drawable.bitmap, notification.getSmallIcon().getResId());
        assertTrue(shadowOf(notification).getContentText().toString().contains("featured webpacks"));
        // Tapping the notification starts Openweb with the featured URL in exurl.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Openweb.class.getName(), open.getComponent().getClassName());
        assertEquals("https://pages.example/featured/index.html", open.getStringExtra("exurl"));
    }

    @Test
    public void serviceSetsTheReminder() {
        MyService service = Robolectric.buildService(MyService.class).create().get();
        assertDailyReminder(shadowOf((AlarmManager) service.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    @Test
    public void appStartInitializesAds() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof showad);
        // The app id handed to MobileAds must match the app_id string resource.
        assertEquals(app.getString(R.string.app_id), MobileAds.appId);
    }
}
