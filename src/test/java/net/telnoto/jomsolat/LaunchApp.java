package net.telnoto.jomsolat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start: Robolectric is the host. Resolves the launcher activity the way a launcher does,
 * starts it and prints what its screen shows. Run with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void start() throws Exception {
		// The host's part: Robolectric's MediaPlayer decodes no audio, so every source gets a length.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The launcher intent names its class only as a string, so it is loaded by name;
		// asSubclass throws unless the class is an Activity.
		Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
		System.out.println("Screen: " + screen.getSimpleName() + " - " + activity.getTitle());
		// Walks from the content frame, so only the app's own views are listed.
		print(activity.findViewById(android.R.id.content));
		System.out.println("Music playing: " + BackgroundMusic.player.isPlaying());
	}

	private static void print(View view) {
		// Views without an id and the content frame itself print nothing, but their children are
		// still walked.
		if (view.getId() != View.NO_ID && view.getId() != android.R.id.content) {
			// A web view prints its last loaded URL, a text view its text in quotes, and any other
			// view nothing.
			String shown = view instanceof WebView ? shadowOf((WebView) view).getLastLoadedUrl()
					: view instanceof TextView ? "\"" + ((TextView) view).getText() + "\"" : "";
			System.out.println("  " + view.getResources().getResourceEntryName(view.getId()) + " "
					+ view.getClass().getSimpleName() + " " + shown);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
