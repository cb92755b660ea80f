// Stand-in for the ad SDK's obfuscated interstitial ad class.
package c.c.b.a.a;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

public class h extends InterstitialAd {

    public h(Context context) {
        super(context);
    }

    public void a(String adUnitId) {
        setAdUnitId(adUnitId);
    }
}
