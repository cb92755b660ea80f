package sdm.apps.webvery;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.RemoteViews;

import a.a.a.b.a_2;

import b.i.d.d_2;
import b.i.d.e_2;
import b.i.d.f_2;
import b.i.d.g;
import b.i.d.h;
import b.i.d.i;
import b.i.d.j;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Handles the alarm broadcast: picks one of five title/body pairs at random and posts a
 * high-priority notification that opens Openweb on the featured page.
 */
public class AlarmNotificationReceiver extends BroadcastReceiver {

    public Context appContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        // showNotification reads this field to reach the NotificationManager, so it must be set
        // before that call.
        appContext = context ;

        Random generator = new Random();
        // nextInt(5) returns 0 to 4, so the result is 1 to 5 and every switch case is reachable;
        // no title or body stays empty.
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

        // Keep ":" out of all these strings. The split cuts at every colon, so a colon in a title
        // would move part of it into msg[1]. String.split also drops trailing empty parts, so an
        // empty body would leave msg with one element and msg[1] would throw.
        String mText = titleText + ":" + bodyText ;
        String[] msg = mText.split(":") ;
        showNotification(context, msg[0], msg[1]);
    }

    public final void showNotification(Context context, String title, String message)
    {


        // On API 26+ a notification is shown only if its channel exists. The ID "at_msg_service"
        // must match the one given to the builder below. Creating a channel that already exists
        // does not change its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel  notificationChannel = new NotificationChannel ("at_msg_service", "App Message Notification", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);

        }


        Intent contactIntent1 = new Intent(context,Openweb.class);
        contactIntent1.putExtra("exurl", "https://pages.example/featured/index.html");
        Random r2 = new Random();
        // The request code is random in 1 to 32000, so successive notifications usually get
        // distinct PendingIntents. FLAG_CANCEL_CURRENT replaces one that matches both code and
        // intent.
        int intentRequestCode = r2.nextInt(32000) + 1;
        PendingIntent pendingContactIntent = PendingIntent.getActivity(context, intentRequestCode, contactIntent1, PendingIntent.FLAG_CANCEL_CURRENT);


        f_2 mBuilder = new f_2(context,"at_msg_service");

        mBuilder.N.flags |= Notification.FLAG_AUTO_CANCEL;
        mBuilder.d = f_2.a(title);
        mBuilder.e = f_2.a(message);
        mBuilder.N.icon = R.drawable.bitmap;


        String mesajretet = title + "\n" + message ;
        mBuilder.N.tickerText = f_2.a(mesajretet);

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        mBuilder.N.sound = alarmSound ;

        // The stream type is applied only below API 21; from 21 on the audio attributes set next
        // are used.
        mBuilder.N.audioStreamType= Notification.STREAM_DEFAULT ;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
            mBuilder.N.audioAttributes = audioAttributes ;
        }

        mBuilder.N.ledARGB = Color.RED ;
        mBuilder.N.ledOnMS = 3000 ;
        mBuilder.N.ledOffMS = 3000 ;

        // With ledOnMS and ledOffMS both 3000, lightsOn is true. "& -2" clears bit 0x1
        // (FLAG_SHOW_LIGHTS), and the ternary sets it back. For example, flags 0x10 (auto cancel)
        // becomes 0x11.
        boolean lightsOn = mBuilder.N.ledOnMS != 0 && mBuilder.N.ledOffMS != 0;
        Notification notification = mBuilder.N;
        notification.flags = (lightsOn ? Notification.FLAG_SHOW_LIGHTS : 0) | (notification.flags & -2);

        // The pattern alternates delay and on times: wait 1 s, vibrate 1 s, pause 1 s, vibrate 1
        // s, pause 1 s.
        mBuilder.N.vibrate = new long[]{1000, 1000, 1000,1000, 1000};

        mBuilder.f = pendingContactIntent;
        mBuilder.l = Notification.PRIORITY_HIGH;
        e_2 textStyle = new e_2();
        textStyle.e = f_2.a(message);
        mBuilder.a(textStyle);
        i m= new i(context);
        // This random value in 1 to 32000 is the notification ID, so a new alarm usually adds a
        // notification instead of replacing the last one.
        int m_count = r2.nextInt(32000) + 1;
        List<Bundle> actionExtrasList = new ArrayList<>();
        Bundle wearableExtras = new Bundle();

        // Build the platform notification from the compat builder's state.
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            builder = new Notification.Builder(mBuilder.a, mBuilder.I);
        } else {
            builder = new Notification.Builder(mBuilder.a);
        }
        builder.setWhen(mBuilder.N.when).setSmallIcon(mBuilder.N.icon, mBuilder.N.iconLevel).setContent(mBuilder.N.contentView).setTicker(mBuilder.N.tickerText, mBuilder.h).setVibrate(mBuilder.N.vibrate).setLights(mBuilder.N.ledARGB, mBuilder.N.ledOnMS, mBuilder.N.ledOffMS).setOngoing((mBuilder.N.flags & Notification.FLAG_ONGOING_EVENT) != 0).setOnlyAlertOnce((mBuilder.N.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0).setAutoCancel((mBuilder.N.flags & Notification.FLAG_AUTO_CANCEL) != 0).setDefaults(mBuilder.N.defaults).setContentTitle(mBuilder.d).setContentText(mBuilder.e).setContentInfo(mBuilder.j).setContentIntent(mBuilder.f).setDeleteIntent(mBuilder.N.deleteIntent).setFullScreenIntent(mBuilder.g, (mBuilder.N.flags & Notification.FLAG_HIGH_PRIORITY) != 0).setLargeIcon(mBuilder.i).setNumber(mBuilder.k).setProgress(mBuilder.r, mBuilder.s, mBuilder.t);
        // Sound is set by stream type only here; from API 21 it is set with audio attributes
        // further down.
        if (Build.VERSION.SDK_INT < 21) {
            builder.setSound(mBuilder.N.sound, mBuilder.N.audioStreamType);
        }

        RemoteViews contentView = null;
        RemoteViews bigContentView = null;
        if (Build.VERSION.SDK_INT >= 16) {
            builder.setSubText(mBuilder.p).setUsesChronometer(mBuilder.n).setPriority(mBuilder.l);
            for (d_2 action : mBuilder.b) {
                if (Build.VERSION.SDK_INT >= 20) {
                    Notification.Action.Builder actionBuilder = new Notification.Action.Builder(action.g, action.h, action.i);
                    if (action.b != null) {
                        RemoteInput[] remoteInputs = new RemoteInput[action.b.length];
                        if (action.b.length > 0) {
                            j remoteInput = action.b[0];
                            throw null;
                        }
                        int length = remoteInputs.length;
                        for (int i2 = 0; i2 < length; i2++) {
                            actionBuilder.addRemoteInput(remoteInputs[i2]);
                        }
                    }
                    // These values go into the action extras on every level from 20 on. The
                    // matching platform setters exist only from 24 and 28.
                    Bundle actionExtras = action.a != null ? new Bundle(action.a) : new Bundle();
                    actionExtras.putBoolean("android.support.allowGeneratedReplies", action.d);
                    if (Build.VERSION.SDK_INT >= 24) {
                        actionBuilder.setAllowGeneratedReplies(action.d);
                    }
                    actionExtras.putInt("android.support.action.semanticAction", action.f);
                    if (Build.VERSION.SDK_INT >= 28) {
                        actionBuilder.setSemanticAction(action.f);
                    }
                    actionExtras.putBoolean("android.support.action.showsUserInterface", action.a());
                    actionBuilder.addExtras(actionExtras);
                    builder.addAction(actionBuilder.build());
                } else if (Build.VERSION.SDK_INT >= 16) {
                    actionExtrasList.add( h.a(builder, action));
                }
            }
            if (mBuilder.B != null) {
                wearableExtras.putAll(mBuilder.B);
            }
            // Below API 20 local-only, group and sort key have no platform setters, so they travel
            // as extras. From 20 they are set directly on the builder.
            if (Build.VERSION.SDK_INT < 20) {
                if (mBuilder.x) {
                    wearableExtras.putBoolean("android.support.localOnly", true);
                }
                if (mBuilder.u != null) {
                    wearableExtras.putString("android.support.groupKey", mBuilder.u);
                    if (mBuilder.v) {
                        wearableExtras.putBoolean("android.support.isGroupSummary", true);
                    } else {
                        wearableExtras.putBoolean("android.support.useSideChannel", true);
                    }
                }
                if (mBuilder.w != null) {
                    wearableExtras.putString("android.support.sortKey", mBuilder.w);
                }
            }
            bigContentView = mBuilder.G;
            contentView = mBuilder.F;
        }

        if (Build.VERSION.SDK_INT >= 19) {
            builder.setShowWhen(mBuilder.m);
            // People go into extras only below API 21; from 21 each one is added with addPerson.
            if (!(Build.VERSION.SDK_INT >= 21 || mBuilder.O == null || mBuilder.O.isEmpty())) {
                ArrayList<String> arrayList = mBuilder.O;
                wearableExtras.putStringArray("android.people", (String[]) arrayList.toArray(new String[arrayList.size()]));
            }
        }

        int newBehavior = 0 ;
        if (Build.VERSION.SDK_INT >= 20) {
            builder.setLocalOnly(mBuilder.x).setGroup(mBuilder.u).setGroupSummary(mBuilder.v).setSortKey(mBuilder.w);
            newBehavior = mBuilder.M;
        }


        RemoteViews headsUpContentView = null;
        if (Build.VERSION.SDK_INT >= 21) {
            builder.setCategory(mBuilder.A).setColor(mBuilder.C).setVisibility(mBuilder.D).setPublicVersion(mBuilder.E).setSound(mBuilder.N.sound, mBuilder.N.audioAttributes);
            for (String person : mBuilder.O) {
                builder.addPerson(person);
            }
            headsUpContentView = mBuilder.H;
            // Invisible actions are stored under "android.car.EXTENSIONS" with keys "0", "1", and
            // so on. The same bundle goes to the one returned by mBuilder.a() and to
            // wearableExtras.
            if (mBuilder.c.size() > 0) {
                Bundle extras = mBuilder.a().getBundle("android.car.EXTENSIONS");
                if (extras == null) {
                    extras = new Bundle();
                }
                Bundle bundle = new Bundle();
                for (int i3 = 0; i3 < mBuilder.c.size(); i3++) {
                    bundle.putBundle(Integer.toString(i3), h.a( mBuilder.c.get(i3)));
                }
                extras.putBundle("invisible_actions", bundle);
                mBuilder.a().putBundle("android.car.EXTENSIONS", extras);
                wearableExtras.putBundle("android.car.EXTENSIONS", extras);
            }
        }

        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 the builder's extras are mBuilder.B, and wearableExtras is not attached.
            // The contents of B were copied into wearableExtras earlier for the lower levels.
            builder.setExtras(mBuilder.B).setRemoteInputHistory(mBuilder.q);
            if (mBuilder.F != null) {
                builder.setCustomContentView(mBuilder.F);
            }
            if (mBuilder.G != null) {
                builder.setCustomBigContentView(mBuilder.G);
            }
            if (mBuilder.H != null) {
                builder.setCustomHeadsUpContentView(mBuilder.H);
            }
        }


        if (Build.VERSION.SDK_INT >= 26) {
            builder.setBadgeIconType(mBuilder.J).setShortcutId(mBuilder.K).setTimeoutAfter(mBuilder.L).setGroupAlertBehavior(mBuilder.M);
            if (mBuilder.z) {
                builder.setColorized(mBuilder.y);
            }
            // When a channel ID is set, sound, defaults, lights and vibration are cleared because
            // the channel governs them on 26+. The LED and vibration values above then have no
            // effect.
            if (!TextUtils.isEmpty(mBuilder.I)) {
                builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
            }
        }

        g style = mBuilder.o;
        if (style != null) {
            // This cast assumes the style is always e_2; any other style type throws
            // ClassCastException here.
            e_2 bigText = (e_2) style;
            if  (Build.VERSION.SDK_INT >= 16) {
                // Creating the BigTextStyle with builder attaches it to that builder, so the
                // result need not be stored.
                Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle(builder).setBigContentTitle(bigText.b).bigText(bigText.e);
                if (bigText.d) {
                    bigTextStyle.setSummaryText(bigText.c);
                }
            }
        }

        Notification n;
        if (Build.VERSION.SDK_INT >= 26) {
            n = builder.build();
        } else if (Build.VERSION.SDK_INT >= 24) {
            n = builder.build();
            // This applies group alert behavior by hand on 20 to 25; from 26 setGroupAlertBehavior
            // does it. Value 2 silences a group summary, value 1 silences group children. "&= -2"
            // and "&= -3" clear DEFAULT_SOUND (1) and DEFAULT_VIBRATE (2).
            if (newBehavior != 0) {
                if (!(n.getGroup() == null || (n.flags & Notification.FLAG_GROUP_SUMMARY) == 0 || newBehavior != 2)) {
                    n.sound = null;
                    n.vibrate = null;
                    n.defaults &= -2;
                    n.defaults &= -3;
                }
                if (!(n.getGroup() == null || (n.flags & Notification.FLAG_GROUP_SUMMARY) != 0 || newBehavior != 1)) {
                    n.sound = null;
                    n.vibrate = null;
                    n.defaults &= -2;
                    n.defaults &= -3;
                }
            }
        } else if (Build.VERSION.SDK_INT >= 21) {
            // The setCustom*View setters exist only from API 24, so below that the custom views
            // are assigned to the built notification directly.
            builder.setExtras(wearableExtras);
            n = builder.build();
            if (contentView != null) {
                n.contentView = contentView;
            }
            if (bigContentView != null) {
                n.bigContentView = bigContentView;
            }
            if (headsUpContentView != null) {
                n.headsUpContentView = headsUpContentView;
            }
            if (newBehavior != 0) {
                if (!(n.getGroup() == null || (n.flags & Notification.FLAG_GROUP_SUMMARY) == 0 || newBehavior != 2)) {
                    n.sound = null;
                    n.vibrate = null;
                    n.defaults &= -2;
                    n.defaults &= -3;
                }
                if (!(n.getGroup() == null || (n.flags & Notification.FLAG_GROUP_SUMMARY) != 0 || newBehavior != 1)) {
                    n.sound = null;
                    n.vibrate = null;
                    n.defaults &= -2;
                    n.defaults &= -3;
                }
            }
        } else if (Build.VERSION.SDK_INT >= 20) {
            builder.setExtras(wearableExtras);
            n = builder.build();
            if (contentView != null) {
                n.contentView = contentView;
            }
            if (bigContentView != null) {
                n.bigContentView = bigContentView;
            }
            if (newBehavior != 0) {
                if (!(n.getGroup() == null || (n.flags & Notification.FLAG_GROUP_SUMMARY) == 0 || newBehavior != 2)) {
                    n.sound = null;
                    n.vibrate = null;
                    n.defaults &= -2;
                    n.defaults &= -3;
                }
                if (!(n.getGroup() == null || (n.flags & Notification.FLAG_GROUP_SUMMARY) != 0 || newBehavior != 1)) {
                    n.sound = null;
                    n.vibrate = null;
                    n.defaults &= -2;
                    n.defaults &= -3;
                }
            }
        } else if (Build.VERSION.SDK_INT >= 19) {
            // On API 19, the action extras collected in the loop above are packed into one sparse
            // array inside the extras.
            SparseArray<Bundle> actionExtrasMap = h.a(actionExtrasList);
            if (actionExtrasMap != null) {
                wearableExtras.putSparseParcelableArray("android.support.actionExtras", actionExtrasMap);
            }
            builder.setExtras(wearableExtras);
            n = builder.build();
            if (contentView != null) {
                n.contentView = contentView;
            }
            if (bigContentView != null) {
                n.bigContentView = bigContentView;
            }
        }  else if  (Build.VERSION.SDK_INT >= 16) {
            n = builder.build();
            Bundle notificationExtras = a_2.a(n);
            // The merge copies only keys that the notification's extras do not already hold, so
            // existing values win.
            Bundle newBundle = new Bundle(wearableExtras);
            for (String key : wearableExtras.keySet()) {
                if (notificationExtras.containsKey(key)) {
                    newBundle.remove(key);
                }
            }
            notificationExtras.putAll(newBundle);
            SparseArray<Bundle> actionExtrasMap = h.a(actionExtrasList);
            if (actionExtrasMap != null) {
                a_2.a(n).putSparseParcelableArray("android.support.actionExtras", actionExtrasMap);
            }
            if (contentView != null) {
                n.contentView = contentView;
            }
            if (bigContentView != null) {
                n.bigContentView = bigContentView;
            }
        } else {
            n = builder.getNotification();
        }

        // mBuilder.F overrides the content view on every API level, after whatever the branches
        // set.
        RemoteViews remoteViews = mBuilder.F;
        if (remoteViews != null) {
            n.contentView = remoteViews;
        }
        if (Build.VERSION.SDK_INT >= 21 && style != null) {
            mBuilder.o.a();
        }
        if (Build.VERSION.SDK_INT >= 16 && style != null) {
            a_2.a(n);
        }

        Bundle finalExtras = a_2.a(n);
        // useSideChannel is written only below API 20, for a grouped notification that is not a
        // summary. In that case the notification is handed to m.a as a task and any posted copy
        // with this ID is cancelled instead of notifying.
        boolean useSideChannel = finalExtras != null && finalExtras.getBoolean("android.support.useSideChannel");
        if (useSideChannel) {
            String packageName = m.a_5.getPackageName();
            i.a_2 task = new i.a_2(packageName, m_count, null, n);
            m.a(task);
            m.b_4.cancel(null, m_count);
            return;
        }
        m.b_4.notify(null, m_count, n);
    }

}
