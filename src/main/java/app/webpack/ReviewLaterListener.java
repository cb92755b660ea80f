package app.webpack;

import android.content.DialogInterface;

import sdm.apps.webvery.MainActivity;

public class ReviewLaterListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The count starts again, so the review prompt comes back after another 9 starts.
        activity.prefs.saveId(1);
    }

    public ReviewLaterListener(MainActivity activity) {
        this.activity = activity;
    }
}
