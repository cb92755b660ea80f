/*
 * Dialog button handler that only dismisses the dialog it is called from, leaving the MainActivity
 * it holds running.
 */
package app.webpack;

import android.content.DialogInterface;

import sdm.apps.webvery.MainActivity;

public class ExitNoListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public ExitNoListener(MainActivity activity) {
        this.activity = activity;
    }
}
