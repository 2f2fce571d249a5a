/*
 * Walks the 13-page prayer guide, reached through main menu, then lessons, then btn_langkah_solat.
 * Each page sets a numbered title and loads an asset page into the web view. Arrows, swipes and
 * onSwipe move between pages, and the arrows are disabled at either end. Narration lives in the
 * activity's player field, which the tests expect to be released (END) and set to null on stop,
 * ringing or track end, and released on a page turn. Screens.launch gives every sound
 * TRACK_LENGTH, so moving the clock past it ends a narration.
 */
package net.telnoto.jomsolat;

import static net.telnoto.jomsolat.Screens.assertBackground;
import static net.telnoto.jomsolat.Screens.follow;
import static net.telnoto.jomsolat.Screens.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PanduanSolatTest {

	/**
	 * Returns the controller rather than the activity, so the ringing test can drive pause, stop
	 * and destroy itself.
	 */
	private static ActivityController<PanduanSolat> guideScreen() {
		return follow(follow(launch(), R.id.btn_belajar, MenuSolat.class), R.id.btn_langkah_solat, PanduanSolat.class);
	}

	private static PanduanSolat guide() {
		return guideScreen().get();
	}

	private static String title(PanduanSolat guide) {
		return ((TextView) guide.findViewById(R.id.lbltitle)).getText().toString();
	}

	private static String page(PanduanSolat guide) {
		// Robolectric's web view renders nothing, so the page is identified by the last URL it was
		// asked to load.
		return shadowOf((WebView) guide.findViewById(R.id.webview)).getLastLoadedUrl();
	}

	private static void click(PanduanSolat guide, int id) {
		guide.findViewById(id).performClick();
	}

	/**
	 * Builds one horizontal drag at y 300: down at the start, a move halfway at 50 ms, and up at
	 * 100 ms, all sharing the same down time. From 400 to 200 this is a 200 px leftward fling
	 * within 100 ms.
	 */
	private static void swipe(PanduanSolat guide, float fromX, float toX) {
		long start = SystemClock.uptimeMillis();
		guide.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		guide.dispatchTouchEvent(MotionEvent.obtain(start, start + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
		guide.dispatchTouchEvent(MotionEvent.obtain(start, start + 100, MotionEvent.ACTION_UP, toX, 300, 0));
	}

	@Test
	public void guideShowsTheFirstStepAndTheArrowMovesToTheNext() throws Exception {
		PanduanSolat guide = guide();
		assertEquals("1: Niat", title(guide));
		// shows is called only for its URL assertion; the page text it returns is not used.
		Screens.shows(guide.findViewById(R.id.webview), "01niat.html");

		click(guide, R.id.btn_next_solat);

		assertEquals("2: Takbiratul Ihram", title(guide));
		Screens.shows(guide.findViewById(R.id.webview), "02takbir.html");
		click(guide, R.id.btnPlay);
		assertTrue(guide.player.isPlaying());
		click(guide, R.id.btn_exit);
		assertTrue(guide.isFinishing());
	}

	@Test
	public void everyPageHasItsHtmlAndItsNarration() throws Exception {
		PanduanSolat guide = guide();
		Button next = guide.findViewById(R.id.btn_next_solat);
		// Runs once per page, 13 in all. On the last page next is disabled, so the click is
		// skipped.
		for (int i = 1; i <= 13; i++) {
			assertTrue(title(guide).startsWith(i + ": "));
			String url = page(guide);
			// Stripping the asset URL prefix and opening the file makes a page whose HTML file is
			// missing fail with IOException.
			guide.getAssets().open(url.substring("file:///android_asset/".length())).close();
			click(guide, R.id.btnPlay);
			assertTrue(url, guide.player.isPlaying());
			// Stopping before the page turn means each page's play click starts its own narration.
			click(guide, R.id.btnStop);
			if (next.isEnabled()) {
				next.performClick();
			}
		}
	}

	@Test
	public void arrowsAreDisabledAtTheEndsAndSwipesThereOnlyToast() {
		PanduanSolat guide = guide();
		Button back = guide.findViewById(R.id.btn_back_solat);
		Button next = guide.findViewById(R.id.btn_next_solat);
		assertFalse(back.isEnabled());
		assertBackground(R.drawable.btn_arrow_back_d, back);
		// On the first page, the direction that would go back is expected only to toast "Halaman
		// pertama" and leave the title as it is.
		guide.onSwipe(4);
		assertEquals("Halaman pertama", ShadowToast.getTextOfLatestToast());
		assertEquals("1: Niat", title(guide));

		// Steps forward until next disables. After every step the back arrow must be enabled and
		// show its lit drawable.
		while (next.isEnabled()) {
			next.performClick();
			assertTrue(back.isEnabled());
			assertBackground(R.drawable.btn_arrow_back_l, back);
		}
		assertEquals("13: Doa Qunut", title(guide));
		assertBackground(R.drawable.btn_arrow_next_d, next);
		// On the last page, the forward direction is expected only to toast "Halaman terakhir".
		guide.onSwipe(3);
		assertEquals("Halaman terakhir", ShadowToast.getTextOfLatestToast());
		assertEquals("13: Doa Qunut", title(guide));

		// One step back from page 13 re-enables next and shows page 12.
		back.performClick();
		assertTrue(next.isEnabled());
		assertBackground(R.drawable.btn_arrow_next_l, next);
		assertEquals("12: Memberi Salam", title(guide));
	}

	@Test
	public void swipeTurnsThePageBothWays() {
		PanduanSolat guide = guide();

		// Robolectric's web view takes no touch, so both the swipe listener (onSwipe) and the
		// activity's own detector (onFling) turn the page: one swipe moves two pages here.
		swipe(guide, 400, 200);
		// One leftward swipe from page 1 lands on page 3, two steps.
		assertEquals("3: Membaca Doa Iftitah", title(guide));
		assertTrue(guide.findViewById(R.id.btn_back_solat).isEnabled());

		// The rightward swipe undoes both steps, so the page is back to 1 and back is disabled
		// again.
		swipe(guide, 200, 400);
		assertEquals("1: Niat", title(guide));
		assertFalse(guide.findViewById(R.id.btn_back_solat).isEnabled());
	}

	@Test
	public void playPausesAndResumesAndStopReleasesTheNarration() {
		PanduanSolat guide = guide();
		Button play = guide.findViewById(R.id.btnPlay);

		play.performClick();
		// Keeps a reference so the player can still be inspected after the guide clears its field.
		MediaPlayer narration = guide.player;
		assertTrue(narration.isPlaying());
		assertBackground(R.drawable.btn_pause, play);
		// A second click pauses the same player and a third resumes it; the icon alternates
		// between pause and play.
		play.performClick();
		assertFalse(narration.isPlaying());
		assertBackground(R.drawable.btn_play, play);
		play.performClick();
		assertTrue(narration.isPlaying());
		assertBackground(R.drawable.btn_pause, play);

		// Stop is expected to set the field to null and release the player to END. The next play
		// click creates a new player.
		click(guide, R.id.btnStop);
		assertNull(guide.player);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(narration).getState());
		assertBackground(R.drawable.btn_play, play);
		play.performClick();
		assertTrue(guide.player.isPlaying());

		// Turning the page while the narration plays stops it.
		narration = guide.player;
		click(guide, R.id.btn_next_solat);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(narration).getState());

		// So does turning it while the narration is paused.
		play.performClick();
		// The click before this starts a new narration, captured here. The click after pauses it
		// before the page turn.
		narration = guide.player;
		play.performClick();
		click(guide, R.id.btn_next_solat);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(narration).getState());
	}

	@Test
	public void ringingPhoneStopsTheNarrationUntilTheGuideIsClosed() {
		ActivityController<PanduanSolat> screen = guideScreen();
		PanduanSolat guide = screen.get();
		click(guide, R.id.btnPlay);
		MediaPlayer narration = guide.player;
		TelephonyManager telephony = guide.getSystemService(TelephonyManager.class);

		// Setting the call state notifies any registered PhoneStateListener. idle(10) runs the
		// posted callbacks, after which the guide is expected to have released its narration.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		Screens.idle(10);

		assertNull(guide.player);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(narration).getState());
		assertBackground(R.drawable.btn_play, guide.findViewById(R.id.btnPlay));

		// The full teardown must leave the telephony manager with no listened events, meaning the
		// guide unregistered its listener.
		screen.pause().stop().destroy();
		assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(telephony).getEventFlags());
	}

	@Test
	public void endOfTheNarrationResetsThePlayButton() {
		PanduanSolat guide = guide();
		click(guide, R.id.btnPlay);
		MediaPlayer narration = guide.player;

		// Moving the clock 61000 ms, past the 60000 ms track, fires completion. The guide is
		// expected to release the player, clear its field and reset the play icon.
		Screens.idle(Screens.TRACK_LENGTH + 1000);

		assertEquals(ShadowMediaPlayer.State.END, shadowOf(narration).getState());
		assertBackground(R.drawable.btn_play, guide.findViewById(R.id.btnPlay));
		assertNull(guide.player);
		click(guide, R.id.btnPlay);
		// Play after completion must create a fresh player rather than reuse the released one.
		assertNotEquals(narration, guide.player);
		assertTrue(guide.player.isPlaying());
	}
}
