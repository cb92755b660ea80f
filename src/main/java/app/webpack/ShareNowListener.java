/*
 * Dialog button handler that shares the app's share text through the system share chooser, then
 * saves 0 with prefs.saveId.
 */
package app.webpack;

import android.content.DialogInterface;
import android.content.Intent;

import sdm.apps.webvery.MainActivity;

public class ShareNowListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Wrapping the send intent in a chooser makes the user pick the target app each time,
        // rather than using a saved default.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Webvery");
        shareIntent.putExtra(Intent.EXTRA_TEXT, activity.shareText);
        activity.startActivity(Intent.createChooser(shareIntent, "Share Via"));
        // 0 stops both prompts for good.
        activity.prefs.saveId(0);
    }

    public ShareNowListener(MainActivity activity) {
        this.activity = activity;
    }
}
