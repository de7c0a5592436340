/*
 * Base Activity that puts a banner into every screen's layout and reloads it when the network
 * comes back, polling every 4000 ms on its own handler. setContentView loads the banner and starts
 * the poll, and onDestroy or a leaving back press stops it. A main screen needs two back presses
 * within 2000 ms to leave, and the second also releases the shared ad state.
 */
package com.is.photoblender.ads;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.is.photoblender.R;

import common_utils.CheckInternet;

public abstract class MyBaseActivityWithAds extends AppCompatActivity {
    Handler hCheckLoadAdsBanner = new Handler();
    boolean lastNetworkAvailable = false;
    Typeface newTypeFace;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded once per screen; setTextViewFont relies on onCreate having run first.
        newTypeFace = Typeface.createFromAsset(getAssets(), "fonts/vlambassador.otf");
    }

    /**
     * The id must name a TextView in the current layout.
     */
    protected void setTextViewFont(int idTxtView) {
        TextView txt = ((TextView) findViewById(idTxtView));
        txt.setTypeface(newTypeFace);
    }
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        MyAdsController.showBannerAds(this);
        // Seeds the state so the first poll doesn't reload a banner that was just requested while
        // online.
        if (CheckInternet.isNetworkAvailable(getApplicationContext())) {
            lastNetworkAvailable = true;
        }
        // One poll a screen: a second setContentView restarts it rather than adding another.
        hCheckLoadAdsBanner.removeCallbacks(rNetworkCheckShowBannerAds);
        hCheckLoadAdsBanner.post(rNetworkCheckShowBannerAds);

    }

    Runnable rNetworkCheckShowBannerAds = new Runnable() {
        @Override
        public void run() {
            // Reloads only when the network goes from down to up, as in MyAdsController's
            // interstitial poll.
            if (!lastNetworkAvailable && CheckInternet.isNetworkAvailable(getApplicationContext())) {
                MyAdsController.showBannerAds(MyBaseActivityWithAds.this);
            } else {
                if (lastNetworkAvailable) {
                    // check disconnect
                    CheckInternet.isNetworkAvailable(getApplicationContext());
                }
            }
            // Saves this poll's state for the next run, 4000 ms later.
            if (CheckInternet.isNetworkAvailable(getApplicationContext())) {
                lastNetworkAvailable = true;
            } else lastNetworkAvailable = false;
            hCheckLoadAdsBanner.postDelayed(this, 4000);
        }
    };


    /**
     * The banner poll ends with its screen, however the screen is closed.
     */
    @Override
    protected void onDestroy() {
        hCheckLoadAdsBanner.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Stops the banner poll on a back press that leaves the screen; the main screen's first
        // press only warns, and its banner goes on.
        if (!(this instanceof MyBaseMainActivity) || doubleBackToExitPressedOnce) {
            hCheckLoadAdsBanner.removeCallbacksAndMessages(null);
        }

        if (!(this instanceof MyBaseMainActivity)) {
            super.onBackPressed();
            return;
        } else {
            if (doubleBackToExitPressedOnce) {
                MyAdsController.releaseAds_Callbacks();
                super.onBackPressed();
                return;
            }
            // Without a second press within 2000 ms the flag clears, and the next press only warns
            // again.
            this.doubleBackToExitPressedOnce = true;

            Toast.makeText(this, getString(R.string.doublebacktoexit), Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    private boolean doubleBackToExitPressedOnce = false;


}
