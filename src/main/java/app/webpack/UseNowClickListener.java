/*
 * Dialog button handler that opens the store page of one fixed package. Its static openStore is
 * also called from elsewhere, such as the review prompt's listener. It tries the market: scheme
 * first and falls back to the web page.
 */
package app.webpack;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import sdm.apps.webvery.RemoveAds;

public class UseNowClickListener implements DialogInterface.OnClickListener {
    public final RemoveAds removeAds;
    public final String packageName;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        openStore(removeAds, packageName);
    }

    /**
     * Opens the store page of a package, over HTTP when no store app is there.
     */
    public static void openStore(Context context, String packageName) {
        Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NO_HISTORY keeps the store page off the back stack once the user leaves it, and
        // NEW_DOCUMENT with MULTIPLE_TASK open it as a task of its own.
        storeIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(storeIntent);
        } catch (ActivityNotFoundException e) {
            // This fallback carries none of those flags, and its startActivity isn't caught, so a
            // device with neither a store app nor a browser gets ActivityNotFoundException.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public UseNowClickListener(RemoveAds removeAds, String packageName) {
        this.removeAds = removeAds;
        this.packageName = packageName;
    }
}
