// Stand-in for the Audience Network SDK's InterstitialAd: no ad ever loads, so isAdLoaded is always false.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void loadAd() {
    }

    public void show() {
    }

    public void destroy() {
    }
}
