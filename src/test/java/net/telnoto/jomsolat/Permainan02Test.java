/*
 * Opens the HTML game through btn_game2, checks that its web view has JavaScript on and has loaded
 * game2/index.html, and checks that btn_exit finishes the activity.
 */
package net.telnoto.jomsolat;

import static net.telnoto.jomsolat.Screens.assertAllIn;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Permainan02Test {

	@Test
	public void htmlGameLoadsWithJavaScriptAndExits() throws Exception {
		Permainan02 game = Screens.follow(Screens.launch(), R.id.btn_game2, Permainan02.class).get();

		WebView page = game.findViewById(R.id.game2);
		assertTrue(page.getSettings().getJavaScriptEnabled());
		// The asset text must contain a script tag and the names of the first and last prayer
		// steps.
		assertAllIn(Screens.shows(page, "game2/index.html"), "<script>", "Niat", "Memberi Salam");
		game.findViewById(R.id.btn_exit).performClick();
		assertTrue(game.isFinishing());
	}
}
