// Stand-in for the ad SDK's obfuscated rewarded video ad: it loads at once and rewards on show.
package c.c.b.a.e.a;

import android.content.Context;

import c.c.b.a.a.r.c_2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class kg implements RewardedVideoAd {

    public c_2 listener;
    public boolean loaded;

    public kg(Context context) {
    }

    public void a(c_2 listener) {
        this.listener = listener;
    }

    public void a(String adUnitId, AdRequest request) {
        loaded = true;
        if (listener != null) {
            listener.B();
        }
    }

    public boolean a() {
        return loaded;
    }

    // Show: grants the reward (15 = the minutes of ad-free time this stand-in grants).
    public void b() {
        if (loaded) {
            loaded = false;
            if (listener != null) {
                listener.a(new fg(15));
            }
        }
    }

    // Resume: nothing to do in this stand-in.
    public void c(Context context) {
    }

    // Pause: nothing to do in this stand-in.
    public void b(Context context) {
    }

    // Destroy.
    public void a(Context context) {
        listener = null;
    }
}
