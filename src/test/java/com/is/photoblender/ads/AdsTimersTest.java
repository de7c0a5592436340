/*
 * Checks MyAdsController timing with a fake interstitial set into its static field by reflection.
 * Once an ad has been shown and closed, opening the main screen keeps further interstitials off
 * for TIME_DELAY_ADS_INTERSTITIAL. A screen's banner network check is queued once and removed when
 * the screen is destroyed. The controller's state is static, so release() clears its callbacks
 * after each test.
 */
package com.is.photoblender.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.is.photoblender.PB_MainActivity;
import com.is.photoblender.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTimersTest {
	/**
	 * A delegate that does nothing; the tests only count shows.
	 */
	private static final Idelegate NOTHING = new Idelegate() {
		@Override
		public void callBack(Object value, int where) {
		}
	};

	/** An interstitial that is always loaded and is closed as soon as it shows. */
	static class ClosingAd extends InterstitialAd {
		int shows;
		/**
		 * Kept so that show() can report the close at once, as if the user shut the ad.
		 */
		AdListener listener;

		ClosingAd(Context context) {
			super(context);
		}

		@Override
		public boolean isLoaded() {
			return true;
		}

		@Override
		public void setAdListener(AdListener listener) {
			this.listener = listener;
		}

		@Override
		public void show() {
			shows++;
			listener.onAdClosed();
		}
	}

	@After
	public void release() {
		MyAdsController.releaseAds_Callbacks();
	}

	/** How many times this runnable waits in the main looper's queue. */
	private static int queued(Runnable runnable) {
		int count = 0;
		for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null;
				m = ReflectionHelpers.getField(m, "next")) {
			count += m.getCallback() == runnable ? 1 : 0;
		}
		return count;
	}

	@Test
	public void aClosedAdKeepsTheNextThreeMinutesAwayWhenTheMainScreenOpensAgain() {
		ClosingAd ad = new ClosingAd(RuntimeEnvironment.getApplication());
		ReflectionHelpers.setStaticField(MyAdsController.class, "mInterstitialAd", ad);
		MyAdsController.showAdsFullBeforeDoAction(NOTHING);
		Robolectric.buildActivity(PB_MainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		// Inside the delay window this call must not show the ad again.
		MyAdsController.showAdsFullBeforeDoAction(NOTHING);
		assertEquals(1, ad.shows);
		// Once the looper clock has passed the whole delay, the next call shows the ad a second
		// time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MyAdsController.TIME_DELAY_ADS_INTERSTITIAL));
		MyAdsController.showAdsFullBeforeDoAction(NOTHING);
		assertEquals(2, ad.shows);
	}

	@Test
	public void bannerPollRunsOnceAScreenAndEndsWithIt() {
		ActivityController<PB_MainActivity> main = Robolectric.buildActivity(PB_MainActivity.class).setup();
		MyBaseActivityWithAds screen = main.get();
		// An extra setContentView call must still leave exactly one copy of the banner check
		// queued.
		screen.setContentView(R.layout.pb_activity_main);
		assertEquals(1, queued(screen.rNetworkCheckShowBannerAds));
		main.pause().stop().destroy();
		assertEquals(0, queued(screen.rNetworkCheckShowBannerAds));
	}
}
