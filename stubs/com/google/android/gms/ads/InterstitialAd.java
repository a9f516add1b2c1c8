// Stand-in for the ads SDK's interstitial (no registry here serves that SDK). As with no network,
// no ad ever loads: isLoaded is always false, so every flow takes its no-ad branch.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        // nothing loads, so nothing is kept
    }

    public void setAdListener(AdListener adListener) {
        // nothing loads, so nothing is kept
    }

    public void loadAd(AdRequest request) {
        // no fill: nothing loads
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        // nothing loaded, nothing to show
    }
}
