// Stand-in for the ads SDK's AdListener (no registry here serves that SDK): the calls that this
// app overrides. The stand-in never fills an ad, so neither call is ever made.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
