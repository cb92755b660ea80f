package app.webpack;

import android.content.Context;

/**
 * Ad checks of the create and help screens, handed on to ProStatus.
 */
public class AdHelper {
    public ProStatus proStatus = new ProStatus();

    public boolean adsDisabled(Context context) {
        return proStatus.isPro(context);
    }

    public boolean canLoadAds(Context context) {
        return proStatus.isAdsEnabled(context);
    }
}
