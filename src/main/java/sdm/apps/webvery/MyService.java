/*
 * Schedules, as soon as the service is created, a daily wakeup alarm that broadcasts to
 * AlarmNotificationReceiver at the next 20:01 local time. onStartCommand schedules nothing and
 * returns START_NOT_STICKY, so the system will not restart the service after killing it.
 */
package sdm.apps.webvery;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import java.util.Calendar;

public class MyService extends Service{
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        scheduleAlarm(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    public final void scheduleAlarm(boolean repeating) {

        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);

        // Daily trigger time: the next 20:01.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 20);
        calendar.set(Calendar.MINUTE, 1);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // If 20:01 today has already passed or is exactly now, the trigger moves to tomorrow. For
        // example, a service created at 21:00 first fires at 20:01 the next day.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }




        // Broadcast delivered to AlarmNotificationReceiver.
        Intent intent = new Intent(this, AlarmNotificationReceiver.class);

        // The same intent, request code 0 and flags always yield the same PendingIntent, so
        // scheduling again replaces the earlier alarm instead of adding another.
        PendingIntent pi = PendingIntent.getBroadcast(this, 0, intent,0);


        if (!repeating) {
            // This path fires once, three seconds after now on the elapsed-time clock. onCreate
            // never takes it because it passes true.
            am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,SystemClock.elapsedRealtime() + 3000L, pi);
        } else {
            am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),AlarmManager.INTERVAL_DAY, pi);
        }
    }
}
