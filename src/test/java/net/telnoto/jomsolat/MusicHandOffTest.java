package net.telnoto.jomsolat;

import static net.telnoto.jomsolat.Screens.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MusicHandOffTest {

	/** Opens the next screen after a while of music: it must go on from where this one paused it. */
	private static <T extends Activity> ActivityController<T> handOff(ActivityController<?> from, int button, Class<T> screen) {
		// Another second of play, so a position saved by an earlier hand-off could not match by
		// chance.
		Screens.idle(1000);
		int position = BackgroundMusic.player.getCurrentPosition();
		ActivityController<T> to = follow(from, button, screen);
		// The position saved when the old screen pauses must equal where the player stood before
		// the click.
		assertEquals(position, BackgroundMusic.savedPosition);
		assertTrue(BackgroundMusic.player.isPlaying());
		// The new screen's first frames take a few milliseconds of the clock.
		assertEquals(position, BackgroundMusic.player.getCurrentPosition(), 100);
		return to;
	}

	/** Leaves a screen: it saves the position and pauses, and the screen below plays again. */
	private static void back(ActivityController<?> screen, ActivityController<?> below) {
		Screens.idle(1000);
		int position = BackgroundMusic.player.getCurrentPosition();
		screen.pause();
		assertEquals(position, BackgroundMusic.savedPosition);
		assertFalse(BackgroundMusic.player.isPlaying());
		// restart then resume brings the lower screen back as Android does. The top screen stops
		// and is destroyed only afterwards.
		below.restart().resume();
		assertTrue(BackgroundMusic.player.isPlaying());
		screen.stop().destroy();
	}

	@Test
	public void eachScreenHandsTheMusicPositionToTheNext() {
		ActivityController<MenuUtama> menu = Screens.launch();
		// Five seconds of music first, so every position checked is well above zero.
		Screens.idle(5000);

		ActivityController<MenuSolat> lessons = handOff(menu, R.id.btn_belajar, MenuSolat.class);
		back(handOff(lessons, R.id.btn_waktu_solat, WaktuSolat.class), lessons);
		back(handOff(lessons, R.id.btn_niat_solat, NiatSolat.class), lessons);
		// Leaving the lesson menu hands the music back to the main menu.
		back(lessons, menu);
		back(handOff(menu, R.id.btn_game1, Permainan01.class), menu);
		back(handOff(menu, R.id.btn_game2, Permainan02.class), menu);
	}
}
