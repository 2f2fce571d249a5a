/*
 * Drives the lesson menu reached through the main menu's btn_belajar. Each lesson button must
 * start its own screen, and the prayer-times and niat screens must load their asset pages naming
 * all five prayers. Every btn_exit must finish its activity. Each test rebuilds the path from
 * launch, so no screen state carries over between tests.
 */
package net.telnoto.jomsolat;

import static net.telnoto.jomsolat.Screens.assertAllIn;
import static net.telnoto.jomsolat.Screens.follow;
import static net.telnoto.jomsolat.Screens.launch;
import static net.telnoto.jomsolat.Screens.shows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MenuSolatTest {

	/**
	 * follow pauses and stops the main menu around building the lesson screen, the same order
	 * Android uses.
	 */
	private static ActivityController<MenuSolat> lessons() {
		return follow(launch(), R.id.btn_belajar, MenuSolat.class);
	}

	private static void assertExitFinishes(Activity screen) {
		screen.findViewById(R.id.btn_exit).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void lessonMenuOpensTheThreeLessonsAndExits() {
		MenuSolat menu = lessons().get();

		// Screens.click only reads the next started intent and never leaves the menu, so three
		// clicks can be checked in a row on one screen.
		Screens.click(menu, R.id.btn_waktu_solat, WaktuSolat.class);
		Screens.click(menu, R.id.btn_langkah_solat, PanduanSolat.class);
		Screens.click(menu, R.id.btn_niat_solat, NiatSolat.class);
		assertExitFinishes(menu);
	}

	@Test
	public void prayerTimesShowTheTimetableOfTheFivePrayers() throws Exception {
		WaktuSolat times = follow(lessons(), R.id.btn_waktu_solat, WaktuSolat.class).get();

		// shows asserts the loaded URL before reading the asset, so a missing asset file fails
		// with IOException.
		assertAllIn(shows(times.findViewById(R.id.wbWaktuSolat), "waktu_solat.html"),
				"Subuh", "Zohor", "Asar", "Maghrib", "Isyak");
		assertExitFinishes(times);
	}

	@Test
	public void niatShowsTheNiatOfTheFivePrayers() throws Exception {
		NiatSolat niat = follow(lessons(), R.id.btn_niat_solat, NiatSolat.class).get();

		assertAllIn(shows(niat.findViewById(R.id.webviewNiat), "niat.html"),
				"Subuh", "Zohor", "Asar", "Maghrib", "Isyak");
		assertExitFinishes(niat);
	}
}
