// Stand-in for the ad SDK's AdSize (play-services-ads is not served here): with no ad served,
// the size is never used.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
