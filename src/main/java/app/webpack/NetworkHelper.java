package app.webpack;

import android.content.Context;

/**
 * Ad checks of the main screen, handed on to ProStatus: pro users are blocked from ads, and ads
 * show only while online with no reward wait running.
 */
public class NetworkHelper {
    public ProStatus proStatus = new ProStatus();

    public boolean isBlocked(Context context) {
        return proStatus.isPro(context);
    }

    public boolean isConnected(Context context) {
        return proStatus.isAdsEnabled(context);
    }
}
