/*
 * Shows an HTML game bundled in the app's assets inside a WebView with JavaScript enabled, with an
 * exit button that finishes the activity. Its pause and resume handlers share the background music
 * position with SoundService in the same way as the quiz screen.
 */
package net.telnoto.jomsolat;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

public class Game2 extends Activity {

	private WebView gameView;
	private WebViewClient wvClient;
	private WebChromeClient chromeClient;
	
	int currentPos = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game2);
		
		// custom font
		Typeface font = Typeface.createFromAsset(getAssets(), "font/JUNEBUG_.ttf");

		Button btn_exit = (Button)findViewById(R.id.btn_exit);
		btn_exit.setTypeface(font);
		
		// game web view
		gameView = (WebView) findViewById(R.id.game2);
		gameView.setHorizontalScrollBarEnabled(false);
		gameView.invokeZoomPicker();
		gameView.clearView();
		// As an ARGB int, 0x000000 has zero alpha, so the view background is transparent rather
		// than black.
		gameView.setBackgroundColor(0x000000);
		gameView.loadUrl("file:///android_asset/game2/index.html");
		gameView.getSettings().setJavaScriptEnabled(true);
		gameView.getSettings().setPluginsEnabled(true);
		gameView.setWebChromeClient(chromeClient);
		gameView.setWebViewClient(wvClient);
		
		btn_exit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				exitApp();
			}
		});
	}
	
	/**
	 * Stores the position in SoundService.currentPos before pausing, so resumeAt can continue from
	 * it.
	 */
	public void onPause() {
		// 1. save current position
		currentPos = SoundService.musicPlayer.getCurrentPosition();
		SoundService.currentPos = currentPos;

		// 2. pause music
		SoundService.musicPlayer.pause();
		
		super.onPause();
	}
	
	public void onResume() {
		// 3. play back music
		SoundService.resumeAt();
		
		super.onResume();
	}
	
	public void exitApp() {
		this.finish();
	}
	
}
