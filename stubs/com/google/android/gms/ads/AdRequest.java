// Stand-in for the ad SDK's AdRequest (the real SDK is not served here).
package com.google.android.gms.ads;

public class AdRequest {

    // The request the loaders take (the app reads it through this obfuscated name).
    public final AdRequest a = this;

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
