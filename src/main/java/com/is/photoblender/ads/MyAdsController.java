/*
 * Serves AdMob or Facebook Audience Network ads from static state shared by every screen, with the
 * platform and IDs picked from the running package name. setTypeAds reads the saved platform
 * choice and the Facebook IDs, and it must run before handleAdsInterstitial, which builds both
 * interstitials, starts a load and starts the three-minute rAds cycle. The network poll and each
 * shown or skipped ad ask requestNewInterstitial for another load. showAdsFullBeforeDoAction shows
 * an interstitial only while flagAds is 1, then lets the caller go on through its Idelegate.
 * showBannerAds fills a screen's banner slot and falls back to the other network on failure, and
 * releaseAds_Callbacks resets the shared state when a main screen ends.
 */
package com.is.photoblender.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.is.photoblender.R;

import common_utils.CheckInternet;

public class MyAdsController {
    /**
     * Chosen network, true for AdMob and false for Facebook; read on every load and show, so
     * changing it switches both banners and interstitials.
     */
    public static boolean isUseAdmob = true;
    public static String KEY_ADS_PLATFORM = "key_ads";
    /**
     * Three minutes, in ms: the least gap between two interstitials, enforced through flagAds and
     * rAds.
     */
    static final int TIME_DELAY_ADS_INTERSTITIAL = 180000;
    //Ads Banner ne
    private static String FB_BANNER_ID = "";
    /**
     * Read when the Facebook interstitial and banners are built, so both Facebook IDs must be
     * filled by setTypeAds before then.
     */
    private static String FB_INTERSTITIAL_ID = "";
    private static com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private static InterstitialAd mFbInterstitialAd;
    /**
     * 1 lets an interstitial show now; a closed ad sets 0, and the next run of rAds sets it back
     * to 1.
     */
    private static int flagAds = 1; // default is 1
    static RCheckNetworkLoadAdsInterstitial rCheckNetworkLoadAdsInterstitial;
    /**
     * Shared by rAds and the network poll; releaseAds_Callbacks clears everything queued on it at
     * once.
     */
    public static Handler h = new Handler();
    /**
     * Reposts itself, so once started it reopens the interstitial window every three minutes until
     * removed.
     */
    public static Runnable rAds = new Runnable() {
        @Override
        public void run() {
            flagAds = 1;
            h.postDelayed(rAds, TIME_DELAY_ADS_INTERSTITIAL);
        }
    };

    /**
     * The saved choice under KEY_ADS_PLATFORM defaults to AdMob; packages whose branch is empty
     * keep whatever Facebook IDs the fields already hold.
     */
    public static void setTypeAds(Context context) {
        SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(context);
        isUseAdmob = pre.getBoolean(KEY_ADS_PLATFORM, true);

        String pkg = context.getPackageName();

        if (pkg.equals("com.apphay.ghepanhnghethuat")) {
        } else if (pkg.equals("com.apphay.photocollage")) {
        } else if (pkg.equals("com.apphay.photoblender")) {
            FB_BANNER_ID = "YOUR_FB_BANNER_ID_1";
            FB_INTERSTITIAL_ID = "YOUR_FB_INTERSTITIAL_ID_1";
        } else if (pkg.equals("com.apphay.anhguongvuinhon")) {
        } else if (pkg.equals("com.apphay.photomirror")) {
        } else if (pkg.equals("com.apphay.lamanhmonghethuat")) {
            FB_BANNER_ID = "YOUR_FB_BANNER_ID_2";
            FB_INTERSTITIAL_ID = "YOUR_FB_INTERSTITIAL_ID_2";
        } else {
            FB_BANNER_ID = "YOUR_FB_BANNER_ID_2";
            FB_INTERSTITIAL_ID = "YOUR_FB_INTERSTITIAL_ID_2";
        }
    }

    /**
     * The poll object is made once and reused until releaseAds_Callbacks drops it, so later calls
     * keep the first Activity passed in.
     */
    public static void listenNetworkChangeToRequestAdsInterstitial(Activity ac) {
        if (h == null)
            h = new Handler();
        if (rCheckNetworkLoadAdsInterstitial == null)
            rCheckNetworkLoadAdsInterstitial = new RCheckNetworkLoadAdsInterstitial(ac);
        h.post(rCheckNetworkLoadAdsInterstitial);
    }

    /**
     * The AdMob interstitial is built once, but the Facebook one is rebuilt on each call.
     */
    public static void handleAdsInterstitial(Activity ac) {
        if (mInterstitialAd == null) {
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(ac);
        }
        String adsUnit = mInterstitialAd.getAdUnitId();
        // The unit ID is set only while empty, so repeat calls keep the first one.
        if (adsUnit == null || adsUnit.equals("")) {
            if (isUseAdmob)
                mInterstitialAd.setAdUnitId(getInterstitialAdsId(ac));
            else
                mInterstitialAd.setAdUnitId("11");
        }

        // Reloads after every close; showAdsFullBeforeDoAction replaces this listener with one
        // that also resumes its caller.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        // Takes FB_INTERSTITIAL_ID as it stands now, so a later setTypeAds doesn't change this ad.
        mFbInterstitialAd = new InterstitialAd(ac, FB_INTERSTITIAL_ID);
        requestNewInterstitial();
        // Starts the 3-minute rAds cycle on the shared handler. Its first run is 3 minutes away, so
        // a flagAds that a closed ad set to 0 is not set back to 1 at once.
        h.postDelayed(rAds, TIME_DELAY_ADS_INTERSTITIAL);

    }

    /**
     * Starts a load only for the chosen network and only when its interstitial exists and isn't
     * loaded yet; any exception from the Facebook load is dropped.
     */
    public static void requestNewInterstitial() {
        if (isUseAdmob) {
            AdRequest adRequest = getAdRequest();
            if (mInterstitialAd != null) {
                if (!mInterstitialAd.isLoaded()) {
                    mInterstitialAd.loadAd(adRequest);
                }
            }
        } else {
            try {
                if (mFbInterstitialAd != null) {
                    if (!mFbInterstitialAd.isAdLoaded()) {
                        mFbInterstitialAd.loadAd();
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * A plain request with no targeting, shared by banners and interstitials.
     */
    protected static AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Calls iDe after a shown ad closes, or at once when none is shown: nothing built, flagAds 0,
     * or no loaded ad, and those skip cases also ask for a new load. Example: an ad closed at 10 s
     * sets flagAds to 0 and schedules rAds for 190 s, so a call at 60 s goes straight to the
     * callback.
     */
    public static void showAdsFullBeforeDoAction(final Idelegate iDe) {
        if (mInterstitialAd == null &&
                mFbInterstitialAd == null) {
            iDe.callBack(0, 0);
            return;
        }
        if (flagAds == 1) {
            if (isUseAdmob){

                if (mInterstitialAd != null) {
                    if (mInterstitialAd.isLoaded()) {
                        // Set just before showing, so the close both restarts the three-minute
                        // window and resumes the caller; removing rAds first leaves one pending
                        // run.
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                MyAdsController.requestNewInterstitial();
                                flagAds = 0;
                                h.removeCallbacks(rAds);
                                h.postDelayed(rAds, TIME_DELAY_ADS_INTERSTITIAL);
                                iDe.callBack(0, 0);
                            }
                        });
                        mInterstitialAd.show();
                    } else {
                        iDe.callBack(0, 0);
                        requestNewInterstitial();
                    }
                } else {
                    iDe.callBack(0, 0);
                    requestNewInterstitial();
                }
            } else
            {

                // The Facebook branch checks only mFbInterstitialAd, since the earlier check
                // passes when just one of the two exists.
                if (mFbInterstitialAd.isAdLoaded()) {
                    mFbInterstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        // Same work as the AdMob close, with the callback run first.
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            iDe.callBack(0, 0);
                            requestNewInterstitial();
                            flagAds = 0;
                            h.removeCallbacks(rAds);
                            h.postDelayed(rAds, TIME_DELAY_ADS_INTERSTITIAL);
                        }
                    });
                    // If show throws, the caller still goes on, but flagAds stays 1.
                    try {
                        mFbInterstitialAd.show();
                    } catch (Exception e) {
                        iDe.callBack(0, 0);
                    }
                } else {
                    iDe.callBack(0, 0);
                    requestNewInterstitial();
                }
            }
        } else {
            iDe.callBack(0, 0);
            requestNewInterstitial();
        }
    }

    /**
     * acXML's layout must hold a RelativeLayout with id adView_container; each call replaces its
     * contents and loads a fresh banner. The chosen network goes first, and on failure the other
     * one is tried once.
     */
    public static void showBannerAds(final Activity acXML) {
        final AdView mAdViewBanner = new AdView(acXML);
        String adsUnit = mAdViewBanner.getAdUnitId();
        if (adsUnit == null || adsUnit.equals("")) {
            adsUnit = getBannerAdsId(acXML);
            mAdViewBanner.setAdSize(AdSize.BANNER);
            mAdViewBanner.setAdUnitId(adsUnit);
        }
        final RelativeLayout adViewContainer = (RelativeLayout) acXML.findViewById(R.id.adView_container);
        if (isUseAdmob) {
            adViewContainer.removeAllViews();
            try {
                adViewContainer.addView(mAdViewBanner);
            }catch (Exception e){}
            AdRequest adRequest = getAdRequest();
            mAdViewBanner.loadAd(adRequest);
            // On AdMob failure a Facebook banner replaces it; that banner has no listener, so its
            // failure leaves the slot as it is.
            mAdViewBanner.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    adViewContainer.removeAllViews();
                    com.facebook.ads.AdView adView = new com.facebook.ads.AdView(acXML, FB_BANNER_ID, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                    adViewContainer.addView(adView);
                    adView.loadAd();
                }
            });
        } else {

           // The AdMob banner built above is kept unused unless this one fails.
           final com.facebook.ads.AdView adViewFB = new com.facebook.ads.AdView(acXML, FB_BANNER_ID, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            adViewContainer.removeAllViews();
            try {
                adViewContainer.addView(adViewFB);
            }catch (Exception e){}
            // On Facebook error the AdMob banner takes the slot and loads, giving each call at
            // most one try per network.
            adViewFB.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    adViewFB.setVisibility(View.GONE);
                    adViewContainer.removeAllViews();
                    adViewContainer.addView(mAdViewBanner);
                    AdRequest adRequest = getAdRequest();
                    mAdViewBanner.loadAd(adRequest);
                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            adViewFB.loadAd();
        }
    }


    /**
     * Returns the AdMob app ID for the running package; any package not listed gets the last
     * value.
     */
    public static String getApplicationAdsId(Context context) {

        String pkg = context.getPackageName();

        if (pkg.equals("com.apphay.ghepanhnghethuat")) {
            return "YOUR_ADMOB_APP_ID_1";
        } else if (pkg.equals("com.apphay.photocollage")) {
            return "YOUR_ADMOB_APP_ID_2";
        } else if (pkg.equals("com.apphay.photoblender")) {
            return "YOUR_ADMOB_APP_ID_3";
        } else if (pkg.equals("com.apphay.anhguongvuinhon")) {
            return "YOUR_ADMOB_APP_ID_4";
        } else if (pkg.equals("com.apphay.photomirror")) {
            return "YOUR_ADMOB_APP_ID_5";
        } else if (pkg.equals("com.apphay.lamanhmonghethuat")) {
            return "YOUR_ADMOB_APP_ID_6";
        } else {
            return "YOUR_ADMOB_APP_ID_7";
        }
    }

    /**
     * Same package mapping as getApplicationAdsId, for the AdMob banner unit.
     */
    private static String getBannerAdsId(Context context) {

        String pkg = context.getPackageName();

        if (pkg.equals("com.apphay.ghepanhnghethuat")) {
            return "YOUR_ADMOB_BANNER_ID_1";
        } else if (pkg.equals("com.apphay.photocollage")) {
            return "YOUR_ADMOB_BANNER_ID_2";
        } else if (pkg.equals("com.apphay.photoblender")) {
            return "YOUR_ADMOB_BANNER_ID_3";
        } else if (pkg.equals("com.apphay.anhguongvuinhon")) {
            return "YOUR_ADMOB_BANNER_ID_4";
        } else if (pkg.equals("com.apphay.photomirror")) {
            return "YOUR_ADMOB_BANNER_ID_5";
        } else if (pkg.equals("com.apphay.lamanhmonghethuat")) {
            return "YOUR_ADMOB_BANNER_ID_6";
        } else {
            return "YOUR_ADMOB_BANNER_ID_7";
        }
    }

    /**
     * Same package mapping, for the AdMob interstitial unit used by handleAdsInterstitial.
     */
    private static String getInterstitialAdsId(Context context) {

        String pkg = context.getPackageName();

        if (pkg.equals("com.apphay.ghepanhnghethuat")) {
            return "YOUR_ADMOB_INTERSTITIAL_ID_1";
        } else if (pkg.equals("com.apphay.photocollage")) {
            return "YOUR_ADMOB_INTERSTITIAL_ID_2";
        } else if (pkg.equals("com.apphay.photoblender")) {
            return "YOUR_ADMOB_INTERSTITIAL_ID_3";
        } else if (pkg.equals("com.apphay.anhguongvuinhon")) {
            return "YOUR_ADMOB_INTERSTITIAL_ID_4";
        } else if (pkg.equals("com.apphay.photomirror")) {
            return "YOUR_ADMOB_INTERSTITIAL_ID_5";
        } else if (pkg.equals("com.apphay.lamanhmonghethuat")) {
            return "YOUR_ADMOB_INTERSTITIAL_ID_6";
        } else {
            return "YOUR_ADMOB_INTERSTITIAL_ID_7";
        }
    }

    /**
     * Clears everything queued on the shared handler, which stops both the rAds cycle and the
     * network poll, and drops that poll. flagAds returns to 1, so the next session may show an ad
     * at once.
     */
    public static void releaseAds_Callbacks() {
        //release all campain Handler
        if (h != null) h.removeCallbacksAndMessages(null);

        try
        {
            // Errors from destroying the Facebook ad are ignored so the rest of the reset still
            // runs.
            if(mFbInterstitialAd!=null) mFbInterstitialAd.destroy();
        }catch (Exception e)
        {

        }

        try {
            if (mInterstitialAd != null) {
                // With the field null, the next handleAdsInterstitial builds a new AdMob
                // interstitial and sets its unit ID again.
                mInterstitialAd = null;
            }
        }catch (Exception e){}
        flagAds = 1;
        // The network poll goes with the Activity it holds; the next main screen makes a new one.
        rCheckNetworkLoadAdsInterstitial = null;
    }

    /**
     * Static, so it outlives each screen; it starts false, and the first poll that finds a network
     * requests a load.
     */
    static boolean lastNetworkAvailble;

    /**
     * Created once for each main screen, whose Activity it keeps until releaseAds_Callbacks drops
     * it. It polls every 4000 ms and requests an interstitial only when the network goes from down
     * to up.
     */
    static class RCheckNetworkLoadAdsInterstitial implements Runnable {
        Activity ac;

        public RCheckNetworkLoadAdsInterstitial(Activity ac) {
            this.ac = ac;
        }

        @Override
        public void run() {
            // Loads only on a down-to-up change. Example: polls at 0, 4 and 8 s that see down,
            // down, up make one request at 8 s, and none after while the network stays up.
            if (!lastNetworkAvailble && CheckInternet.isNetworkAvailable(this.ac)) {
                requestNewInterstitial();
            }
            if (CheckInternet.isNetworkAvailable(this.ac)) {
                lastNetworkAvailble = true;
            } else lastNetworkAvailble = false;
            // Keeps polling every 4000 ms until the handler is cleared.
            h.postDelayed(this, 4000);
        }
    }
}
