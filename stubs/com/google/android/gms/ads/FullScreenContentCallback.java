// Stand-in for the Google Mobile Ads SDK: callback for a full-screen ad being closed.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
