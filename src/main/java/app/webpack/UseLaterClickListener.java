/*
 * Dialog button handler of RemoveAds that closes the dialog, then runs the interstitialAd step,
 * but only for a non-pro user who may see ads.
 */
package app.webpack;

import android.content.DialogInterface;

import sdm.apps.webvery.RemoveAds;

public class UseLaterClickListener implements DialogInterface.OnClickListener {
    public final RemoveAds removeAds;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // All three checks must hold: interstitialAd's own a() check, no proTable row, and being
        // online with no reward wait running.
        if (removeAds.interstitialAd.a()
                && !removeAds.proStatus.isPro(removeAds) && removeAds.proStatus.isAdsEnabled(removeAds)) {
            removeAds.interstitialAd.a.c();
        }
    }

    public UseLaterClickListener(RemoveAds removeAds) {
        this.removeAds = removeAds;
    }
}
