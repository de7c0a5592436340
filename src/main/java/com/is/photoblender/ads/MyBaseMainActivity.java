/*
 * Main-screen base that clears the shared ad handler and interstitials when destroyed.
 */
package com.is.photoblender.ads;

public abstract class MyBaseMainActivity extends MyBaseActivityWithAds {
    @Override
    protected void onDestroy() {
        // release ads
        MyAdsController.releaseAds_Callbacks();
        super.onDestroy();
    }
}
