package app.webpack.util;

import android.content.Context;

import app.webpack.ProStatus;

/**
 * Ad checks of the import, add and about screens, handed on to ProStatus.
 */
public class AdPolicy {
    public ProStatus proStatus = new ProStatus();

    public boolean isAdFree(Context context) {
        return proStatus.isPro(context);
    }

    public boolean shouldShowAds(Context context) {
        return proStatus.isAdsEnabled(context);
    }
}
