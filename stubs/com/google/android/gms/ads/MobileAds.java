// Stand-in for the Google Mobile Ads SDK, which the package registries here do not serve: only the
// members this app calls. No ad ever loads, so nothing is ever shown and no listener is called.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {
    /**
     * Does nothing, unlike the SDK.
     */
    public static void initialize(Context context, String applicationCode) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
