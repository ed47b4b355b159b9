// Stand-in for the Google Mobile Ads SDK, which the package registries here do not serve: only the
// members this app calls. No ad ever loads, so nothing is ever shown and no listener is called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
