// Stand-in for the Google Mobile Ads SDK, which the package registries here do not serve: only the
// members this app calls. No ad ever loads, so nothing is ever shown and no listener is called.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * Always false, unlike the SDK once loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
