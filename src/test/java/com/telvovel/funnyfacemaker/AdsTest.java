/*
 * Checks which ad and update calls the screens make by reading back what each library class logged
 * under its own tag under Robolectric. Loaded callbacks of the ad classes are posted to the main
 * looper, so tests idle it before reading the logs. AllAds' startAfter is a field on a shared
 * singleton, so tearDown puts back its fixed value after a test moves it.
 */
package com.telvovel.funnyfacemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	@After
	public void tearDown() {
		// Without this reset a moved date would leak into later tests and silence their ads.
		AllAds.getInstance().startAfter = "31/03/2016";
	}

	/** What the stand-in of one network logged. */
	private static List<String> log(String tag) {
		// Keeps only the message text of each entry, in the order it was logged.
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void resizeImageLoadsVmaxWithTheBlockListAndShowsTheUcInterstitial() {
		StaticBitmap.getInstance().setBitmap(AppTest.photo(100, 100));
		Robolectric.buildActivity(ResizeImage.class).setup();
		// Runs the posted load callbacks before the logs are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("init", "load YOUR_VMAX_ADSPOT_ID interstitial block [CHINA, HONGKONG, TAIWAN] EXCLUDE"),
				log("VMax"));
		assertEquals(Arrays.asList("show YOUR_UC_PUB_ID"), log("UCUnion"));
	}

	@Test
	public void backOnFunnyImageShowsAdmobOnceLoadedAndTellsStartApp() {
		FunnyImage funny = AppTest.funnyImage();
		shadowOf(Looper.getMainLooper()).idle();
		funny.onBackPressed();
		// The AdMob show waits for a callback posted to the looper, so nothing is logged until the
		// looper runs again.
		assertTrue(log("AdMob").isEmpty());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("show ca-app-pub-0000000000000000/0000000000"), log("AdMob"));
		assertEquals(Arrays.asList("init YOUR_STARTAPP_APP_ID", "show", "load", "back pressed"), log("StartApp"));
	}

	@Test
	public void noAdIsShownBeforeStartAfter() {
		// Two days from now, in the same dd/MM/yyyy form as the field, so no network may be called
		// at all.
		AllAds.getInstance().startAfter = new SimpleDateFormat("dd/MM/yyyy")
				.format(new Date(System.currentTimeMillis() + 2 * 86400000L));
		AppTest.funnyImage().onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(log("VMax").isEmpty());
		assertTrue(log("StartApp").isEmpty());
		assertTrue(log("AdMob").isEmpty());
	}

	@Test
	public void startSetsUpDailyUpdatesOnMobile() {
		Robolectric.buildActivity(MainActivity.class).setup();
		// 86400000 ms is one day: 24 × 60 × 60 × 1000.
		assertEquals(Arrays.asList("update interval 86400000 ms", "mobile updates on"), log("AutoUpdateApk"));
	}
}
