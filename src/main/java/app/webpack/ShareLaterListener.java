package app.webpack;

import android.content.DialogInterface;

import sdm.apps.webvery.MainActivity;

public class ShareLaterListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Back to 20, so the share prompt comes back after another 10 starts.
        activity.prefs.saveId(20);
    }

    public ShareLaterListener(MainActivity activity) {
        this.activity = activity;
    }
}
