/*
 * Exercises the launcher menu. It checks the custom font on four buttons, the background music
 * started and looping, and the sound button that mutes STREAM_MUSIC and stores "1" or "0" in
 * sound.dat in the files dir. It also checks exit, which restores sound, and the info dialog. The
 * stored file is read back raw by Screens.soundFile, so every check compares exact strings. Each
 * test starts fresh through Screens.launch, which also gives every audio source a length of 60000
 * ms.
 */
package net.telnoto.jomsolat;

import static net.telnoto.jomsolat.Screens.assertBackground;
import static net.telnoto.jomsolat.Screens.launch;
import static net.telnoto.jomsolat.Screens.soundFile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.AudioManager;
import android.webkit.WebView;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MenuUtamaTest {

	@Test
	public void launcherShowsTheMenuInItsFontStoresSoundOnAndPlaysTheMusic() throws Exception {
		MenuUtama menu = launch().get();

		for (int id : new int[] {R.id.btn_belajar, R.id.btn_game1, R.id.btn_game2, R.id.btn_exit}) {
			Button button = menu.findViewById(id);
			// The shadow typeface records the asset path it was created from, so the expected
			// family name is the font's asset path.
			assertEquals("font/JUNEBUG_.ttf", shadowOf(button.getTypeface()).getFontDescription().getFamilyName());
		}
		// A fresh launch is expected to have written "1", meaning sound on.
		assertEquals("1", soundFile(menu));
		assertTrue(BackgroundMusic.player.isPlaying());
		assertTrue(BackgroundMusic.player.isLooping());
		Screens.click(menu, R.id.btn_belajar, MenuSolat.class);
		Screens.click(menu, R.id.btn_game1, Permainan01.class);
		Screens.click(menu, R.id.btn_game2, Permainan02.class);
	}

	@Test
	public void soundButtonMutesThenUnmutes() throws Exception {
		MenuUtama menu = launch().get();
		Button sound = menu.findViewById(R.id.btn_sound);
		AudioManager audio = menu.getSystemService(AudioManager.class);

		// The first click mutes, shows sound_off and stores "0". The second click reverses all
		// three.
		sound.performClick();
		assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
		assertBackground(R.drawable.sound_off, sound);
		assertEquals("0", soundFile(menu));

		sound.performClick();
		assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
		assertBackground(R.drawable.sound_on, sound);
		assertEquals("1", soundFile(menu));
	}

	@Test
	public void soundButtonFollowsOnlyAStoredZeroOrOne() throws Exception {
		MenuUtama menu = launch().get();
		Button sound = menu.findViewById(R.id.btn_sound);
		AudioManager audio = menu.getSystemService(AudioManager.class);
		File stored = new File(menu.getFilesDir(), "sound.dat");

		// A "+" is stripped before the value is read.
		Files.write(stored.toPath(), "+1".getBytes());
		// The click reads the stored value, not the button's drawable. Here "+1" counts as on, so
		// the click mutes and writes "0".
		sound.performClick();
		assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
		assertEquals("0", soundFile(menu));

		// Any other value leaves everything as it is.
		Files.write(stored.toPath(), "2".getBytes());
		// With "2" stored, the click changes nothing: the stream stays muted from the step above,
		// the icon stays sound_off and the file keeps "2".
		sound.performClick();
		assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
		assertBackground(R.drawable.sound_off, sound);
		assertEquals("2", soundFile(menu));
	}

	@Test
	public void exitAfterMuteUnmutesStoresSoundOnAndFinishes() throws Exception {
		MenuUtama menu = launch().get();
		Button sound = menu.findViewById(R.id.btn_sound);
		sound.performClick();

		// Exit while muted is expected to unmute, show sound_on and store "1" before the activity
		// finishes.
		menu.findViewById(R.id.btn_exit).performClick();

		assertFalse(menu.getSystemService(AudioManager.class).isStreamMute(AudioManager.STREAM_MUSIC));
		assertBackground(R.drawable.sound_on, sound);
		assertEquals("1", soundFile(menu));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void infoDialogShowsTheInfoPageAndItsButtonClosesIt() throws Exception {
		MenuUtama menu = launch().get();

		menu.findViewById(R.id.btn_info).performClick();

		// getLatestDialog returns the last dialog shown, so this assumes the info button creates
		// one.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		WebView page = dialog.findViewById(R.id.webview);
		assertTrue(page.getSettings().getJavaScriptEnabled());
		assertTrue(Screens.shows(page, "info.html").contains("Jom Solat"));
		// bmessageDialogNo must dismiss the dialog that holds it.
		dialog.findViewById(R.id.bmessageDialogNo).performClick();
		assertFalse(dialog.isShowing());
	}
}
