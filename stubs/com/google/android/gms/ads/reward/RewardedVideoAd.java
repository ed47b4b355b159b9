// Stand-in for the Google Mobile Ads SDK, which the package registries here do not serve: only the
// members this app calls. No ad ever loads, so nothing is ever shown and no listener is called.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    public void loadAd(String adUnitId, AdRequest request) {
    }

    /**
     * Always false, unlike the SDK.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
