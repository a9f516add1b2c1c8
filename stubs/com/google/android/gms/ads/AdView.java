// Stand-in for the ads SDK's banner view (no registry here serves that SDK): a plain empty View.
// As with no network, no ad ever loads, so its listener is never told and the banner stays hidden.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        // nothing loads, so nothing is kept
    }

    public void loadAd(AdRequest request) {
        // no fill: nothing loads
    }

    public void destroy() {
        // nothing loaded, so nothing to release
    }
}
