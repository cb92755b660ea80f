package app.webpack.common;

import android.content.Context;

import app.webpack.ProStatus;

/**
 * Ad checks of the publishing screen, handed on to ProStatus: ads show only while online with no
 * reward wait running.
 */
public class NetworkHelper {
    public ProStatus proStatus = new ProStatus();

    public boolean isPremium(Context context) {
        return proStatus.isPro(context);
    }

    public boolean isConnected(Context context) {
        return proStatus.isAdsEnabled(context);
    }
}
