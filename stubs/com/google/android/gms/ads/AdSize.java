// Stand-in for the Google Mobile Ads SDK: banner size constant, used only as a tag.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
