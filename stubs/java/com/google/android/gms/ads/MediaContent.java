// Stand-in for the Google Mobile Ads SDK: the media of a native ad; this one reports no aspect ratio.
package com.google.android.gms.ads;

public class MediaContent {
    public float getAspectRatio() {
        return 0f;
    }
}
