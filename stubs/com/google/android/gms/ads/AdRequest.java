// Stand-in for the Google Mobile Ads SDK, which the package registries here do not serve: only the
// members this app calls. No ad ever loads, so nothing is ever shown and no listener is called.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
