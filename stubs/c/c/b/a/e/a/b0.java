// Stand-in for the ad SDK's obfuscated factory of rewarded video ads.
package c.c.b.a.e.a;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class b0 {

    private static final b0 INSTANCE = new b0();

    public static b0 a() {
        return INSTANCE;
    }

    public RewardedVideoAd a(Context context) {
        return new kg(context);
    }
}
