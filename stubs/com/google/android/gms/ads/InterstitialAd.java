// Stand-in for the ad SDK's InterstitialAd: an ad "loads" at once and "shows" nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public String adUnitId;

    public final Loader a = new Loader();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public boolean a() {
        return a.loaded;
    }

    public static class Loader {

        public boolean loaded;
        public int shown;

        public void a(AdRequest request) {
            loaded = true;
        }

        public void c() {
            if (loaded) {
                shown++;
                loaded = false;
            }
        }
    }
}
