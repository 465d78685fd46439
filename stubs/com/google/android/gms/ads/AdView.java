// Stand-in for the Google Mobile Ads SDK: a banner view that stays empty and never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        // Nothing is requested with it.
    }

    public void setAdSize(AdSize adSize) {
        // The view stays empty whatever the size.
    }

    public void loadAd(AdRequest request) {
        // No ad is loaded; the view stays empty.
    }
}
