/*
 * Hosts a second game as the page game2/index.html in a transparent web view, with JavaScript and
 * plugins enabled. The exit button is wired to a listener object built from this activity.
 * Background music is paused on pause and resumed on resume through the shared BackgroundMusic
 * members.
 */
package net.telnoto.jomsolat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

public class Permainan02 extends Activity {

	int playbackPosition  = 0;
	private WebChromeClient chromeClient;
	private WebViewClient viewClient;
	private WebView gameView;   

	/**
	 * Public so that outside listener classes, such as the one given this activity below, can
	 * close the screen.
	 */
	public void exitGame(){
		finish();
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.permainan02);

		// Set alternate typefaces.

		Typeface tfAlternate = Typeface.createFromAsset(getAssets(), "font/JUNEBUG_.ttf");

		// Set the typeface for the exit button.

		Button exitGame = (Button) findViewById(R.id.btn_exit);
		exitGame.setTypeface(tfAlternate);

		// Load the game.

		gameView = (WebView) findViewById(R.id.game2);
		gameView.setHorizontalScrollBarEnabled(false);
		gameView.invokeZoomPicker();
		gameView.clearView();
		gameView.setBackgroundColor(0); //000000 is a completely transparent black        
		gameView.loadUrl("file:///android_asset/game2/index.html");
		// These settings are applied after loadUrl has been called on the same view.
		gameView.getSettings().setJavaScriptEnabled(true);
		gameView.getSettings().setPluginsEnabled(true);
		gameView.setWebChromeClient(chromeClient);
		gameView.setWebViewClient(viewClient);

		// The listener receives this activity, which gives it access to the public exitGame
		// method.
		exitGame.setOnClickListener(new Permainan02ClickListener(this));

	}

	@Override
	public void onPause(){

		// BackgroundMusic.player is dereferenced without a check, so it must exist whenever this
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
