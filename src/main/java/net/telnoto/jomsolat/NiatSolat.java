/*
 * Displays the niat page from the app's assets in a transparent web view with zoom. The exit
 * button closes the screen, and background music is paused and resumed through BackgroundMusic
 * like the other screens.
 */
package net.telnoto.jomsolat;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

// Shows the niat page in a web view.

public class NiatSolat extends Activity {

	int playbackPosition  = 0;

	public void exitButton(View v){
		finish();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.niat_solat);

		// Load the web page.

		WebView niat = (WebView) findViewById(R.id.webviewNiat);
		niat.setHorizontalScrollBarEnabled(false);
		niat.clearView();
		niat.setBackgroundColor(0); //000000 is a completely transparent black

		// Overview mode with a wide viewport opens the page zoomed out to fit the screen width,
		// and built-in zoom lets the user enlarge it.
		niat.getSettings().setLoadWithOverviewMode(true);
		niat.getSettings().setUseWideViewPort(true);
		niat.getSettings().setBuiltInZoomControls(true);
		niat.loadUrl("file:///android_asset/niat.html");

		// Set the typeface in this screen.

		Typeface tf = Typeface.createFromAsset(getAssets(), "font/JUNEBUG_.ttf");

		Button exitButton = (Button) findViewById(R.id.btn_exit);
		exitButton.setTypeface(tf);

	}

	@Override
	public void onPause(){

		// BackgroundMusic.player is dereferenced without a check, so it must be set before this
		// screen pauses.
		playbackPosition = BackgroundMusic.player.getCurrentPosition();
		BackgroundMusic.savedPosition = playbackPosition;
		BackgroundMusic.player.pause();

		super.onPause();
	}

	@Override
	public void onResume(){

		BackgroundMusic.resumeMusic();

		super.onResume();
	}

}
