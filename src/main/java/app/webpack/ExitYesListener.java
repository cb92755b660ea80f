/*
 * Dialog button handler that finishes the MainActivity it holds, whichever button or dialog
 * triggered it, with no explicit dismiss first.
 */
package app.webpack;

import android.content.DialogInterface;

import sdm.apps.webvery.MainActivity;

public class ExitYesListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

    public ExitYesListener(MainActivity activity) {
        this.activity = activity;
    }
}
