package com.pelviza.bubbleburst;

import static org.junit.Assert.*;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdControlTest {

	@Test
	public void showAdsHidesAndShowsTheBannerAndShowInterShowsTheLoadedOneAndAsksForTheNext() {
		AndroidLauncher activity = new Game().activity;
		ShadowLooper.idleMainLooper();
		activity.showAds(false);
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, activity.adMob.getVisibility());
		activity.showAds(true);
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, activity.adMob.getVisibility());

		activity.showInter();
		// The first call uses up the interstitial whose load answered at the first idle. The
		// second call comes before any idle and finds nothing loaded, so only one show is logged.
		activity.showInter();
		ShadowLooper.idleMainLooper();
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
		activity.showInter();
		ShadowLooper.idleMainLooper();
		assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
	}

	@Test
	public void lifecycleReachesTheBannerAndBackFinishes() {
		ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		// stop() logs nothing on the AdView, so the expected list is the resume from setup(), then
		// pause, resume, pause and destroy.
		controller.pause().resume().pause().stop().destroy();
		String calls = "";
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdView")) calls += item.msg + " ";
		assertEquals("resume pause resume pause destroy ", calls);

		AndroidLauncher activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
