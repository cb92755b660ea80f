package app.webpack;

import android.content.DialogInterface;

import sdm.apps.webvery.MainActivity;

public class ReviewNowListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UseNowClickListener.openStore(activity, activity.getPackageName());
        // 20 skips the review prompt, and the count goes on towards the share prompt.
        activity.prefs.saveId(20);
    }

    public ReviewNowListener(MainActivity activity) {
        this.activity = activity;
    }
}
