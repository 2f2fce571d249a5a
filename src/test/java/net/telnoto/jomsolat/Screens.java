package net.telnoto.jomsolat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** Test helper: starts the app from its launcher and follows the screens it opens. */
final class Screens {

	/**
	 * Length in ms that every audio source reports. Tests idle past it to reach a track's end.
	 */
	static final int TRACK_LENGTH = 60000;

	/** Starts the launcher activity, with the host's part: every audio source gets a length. */
	static ActivityController<MenuUtama> launch() {
		// Robolectric's MediaPlayer decodes no audio, so each source gets TRACK_LENGTH ms and no
		// preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(TRACK_LENGTH, 0));
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The manifest's launcher must be MenuUtama; every test fails here before any screen runs
		// otherwise.
		assertEquals(MenuUtama.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MenuUtama.class, intent).setup();
	}

	/** Clicks a button and returns the screen that it started. */
	static Intent click(Activity from, int buttonId, Class<? extends Activity> screen) {
		from.findViewById(buttonId).performClick();
		// Takes the recorded start out of the queue. If the click started nothing, it is null and
		// the next line fails.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	/** Clicks a button and moves to the screen it started, pausing this one first as Android does. */
	static <T extends Activity> ActivityController<T> follow(ActivityController<?> from, int buttonId, Class<T> screen) {
		Intent next = click(from.get(), buttonId, screen);
		// Android's order: the old screen pauses, the new one is created up to resume, then the
		// old one stops. The music hand-off depends on the pause coming first.
		from.pause();
		ActivityController<T> to = Robolectric.buildActivity(screen, next).setup();
		from.stop();
		return to;
	}

	static void idle(long millis) {
		// Advances the main looper's clock and runs everything due by then, including media
		// completions.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Checks that the web view loaded the asset page and returns the page's text. */
	static String shows(View view, String asset) throws IOException {
		assertEquals("file:///android_asset/" + asset, shadowOf((WebView) view).getLastLoadedUrl());
		try (InputStream in = view.getContext().getAssets().open(asset)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/**
	 * Reads sound.dat from the app's files directory as UTF-8; throws if the file is absent.
	 */
	static String soundFile(Context context) throws IOException {
		return new String(Files.readAllBytes(new File(context.getFilesDir(), "sound.dat").toPath()), StandardCharsets.UTF_8);
	}

	static void assertBackground(int drawable, View view) {
		// Compares the resource id the background drawable was created from.
		assertEquals(drawable, shadowOf(view.getBackground()).getCreatedFromResId());
	}

	static void assertAllIn(String text, String... words) {
		for (String word : words) {
			assertTrue(word, text.contains(word));
		}
	}
}
