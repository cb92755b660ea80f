package app.webvery.core;

import android.content.Context;

import app.webpack.ProStatus;

/**
 * Ad checks of the lock and finish screens, handed on to ProStatus.
 */
public class AdHelper {
    public ProStatus proStatus = new ProStatus();

    public boolean isAdFree(Context context) {
        return proStatus.isPro(context);
    }

    public boolean canLoadAds(Context context) {
        return proStatus.isAdsEnabled(context);
    }
}
