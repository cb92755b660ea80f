// Stand-in for the ad SDK's RewardedVideoAd (the app only casts it to kg).
package com.google.android.gms.ads.reward;

public interface RewardedVideoAd {
}
