/*
 * Turns each received broadcast into one high-priority notification whose text is chosen at random
 * from five title and body pairs, and whose tap opens Openweb on a fixed featured page passed
 * under the "exurl" extra. onReceive stores its context in appContext and then calls
 * showNotification. showNotification uses appContext to register the channel on Android O and
 * later, so it relies on onReceive having run first. Both the pending-intent request code and the
 * notification id are random numbers from 1 to 32000, so successive notifications usually appear
 * side by side rather than replacing each other.
 */
package sdm.apps.webvery;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.Random;

public class AlarmNotificationReceiver extends BroadcastReceiver {

    public Context appContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        appContext = context ;

        Random generator = new Random();
        // nextInt(5) gives 0 to 4, and adding 1 maps that onto exactly the five cases below, so
        // the title and body never stay empty.
        int randomNumber = generator.nextInt(5) + 1;

        String titleText = "";
        String bodyText = "";


        switch (randomNumber) {
            case 1:
                titleText = "Did you visit new websites ?";
                bodyText = "Explore featured webpacks today.";
                break;
            case 2:
                titleText = "It's time to make it simple." ;
                bodyText = "Visit featured webpacks that make everything more simple." ;
                break;
            case 3:
                titleText = "Webpacks are ready to use." ;
                bodyText = "Try something new with featured webpacks.";
                break;
            case 4:
                titleText = "This is amazing !" ;
                bodyText = "Something amazing available at featured webpacks.";
                break;
            case 5:
                titleText = "This is really helpful." ;
                bodyText = "Helpful in everyday , visit featured webpacks.";
                break;
        }

        // The pair is joined with ":" and split back apart. This only works because none of the
        // five texts contains a colon. A colon inside a text would split it into extra parts, so
        // msg[1] would no longer be the whole body.
        String mText = titleText + ":" + bodyText ;
        String[] msg = mText.split(":") ;
        showNotification(context, msg[0], msg[1]);
    }

    public final void showNotification(Context context, String title, String message)
    {


        // Channels exist only from API 26. The id "at_msg_service" must match the id given to the
        // builder below, or the notification has no channel to post to.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel  notificationChannel = new NotificationChannel ("at_msg_service", "App Message Notification", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            // This reads appContext rather than the context parameter, so it is null unless
            // onReceive set it.
            NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);

        }


        Intent contactIntent1 = new Intent(context,Openweb.class);
        contactIntent1.putExtra("exurl", "https://pages.example/featured/index.html");
        Random r2 = new Random();
        // Each call picks a code from 1 to 32000 so that separate notifications keep separate
        // PendingIntents. FLAG_CANCEL_CURRENT replaces any earlier one that happens to share the
        // code.
        int intentRequestCode = r2.nextInt(32000) + 1;
        PendingIntent pendingContactIntent = PendingIntent.getActivity(context, intentRequestCode, contactIntent1, PendingIntent.FLAG_CANCEL_CURRENT);


        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context,"at_msg_service");

        mBuilder.setAutoCancel(true);
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(message);
        mBuilder.setSmallIcon(R.drawable.bitmap);


        String mesajretet = title + "\n" + message ;
        mBuilder.setTicker(mesajretet);

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        mBuilder.setSound(alarmSound);

        mBuilder.setLights(Color.RED, 3000, 3000);

        // The pattern alternates wait and vibrate durations in milliseconds, starting with a
        // one-second wait.
        mBuilder.setVibrate(new long[]{1000, 1000, 1000,1000, 1000});

        mBuilder.setContentIntent(pendingContactIntent);
        mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
        textStyle.bigText(message);
        mBuilder.setStyle(textStyle);
        NotificationManagerCompat m= NotificationManagerCompat.from(context);
        // A random id means a new notification replaces an earlier one only when two draws
        // collide.
        int m_count = r2.nextInt(32000) + 1;
        m.notify(m_count, mBuilder.build());
    }

}
