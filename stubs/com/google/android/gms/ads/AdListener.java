// Stand-in for the ad SDK's AdListener (play-services-ads is not served here): the callbacks the
// app overrides. The stand-in serves no ad, so none of them is ever called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
