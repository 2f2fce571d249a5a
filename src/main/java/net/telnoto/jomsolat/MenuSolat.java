/*
 * Sub-menu screen with three buttons that open the prayer-times, step-by-step guide and niat
 * screens, plus an exit button that closes this screen. Background music lives in static members
 * of BackgroundMusic that all screens share. onPause writes the player's current position into
 * BackgroundMusic.savedPosition and pauses the player, and onResume hands control back to
 * BackgroundMusic.resumeMusic. Because onPause dereferences BackgroundMusic.player directly, the
 * player must be non-null whenever this screen pauses.
 */
package net.telnoto.jomsolat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class MenuSolat extends Activity {

	int playbackPosition  = 0;

	/**
	 * Each of these click handlers takes the clicked view only to match the click-callback
	 * signature; the view itself is never read.
	 */
	public void waktuSolat (View v){
		Intent intent = new Intent();
		intent.setClass(this, WaktuSolat.class); 
		startActivity(intent);
	}

	public void langkahSolat (View v){
		Intent intent = new Intent();
		intent.setClass(this, PanduanSolat.class); 
		startActivity(intent);
	}

	public void niatSolat (View v){
		Intent intent = new Intent();
		intent.setClass(this, NiatSolat.class); 
		startActivity(intent);
	}

	public void exitButton(View v){
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.menu_solat);
		
        // The same asset font is loaded on every screen here, and createFromAsset throws at
        // startup if the asset is absent.
        Typeface tf = Typeface.createFromAsset(getAssets(), "font/JUNEBUG_.ttf");
		
		Button waktuSolat = (Button) findViewById(R.id.btn_waktu_solat);
		waktuSolat.setTypeface(tf);
		Button niatSolat = (Button) findViewById(R.id.btn_niat_solat);
		niatSolat.setTypeface(tf);
		Button langkahSolat = (Button) findViewById(R.id.btn_langkah_solat);
		langkahSolat.setTypeface(tf);
		
		// Set the typeface for this screen.
		
		Button exitButton = (Button) findViewById(R.id.btn_exit);
		exitButton.setTypeface(tf);
		
	}
	
	@Override
	public void onPause(){

		// Every screen's onPause writes the shared savedPosition the same way, so the latest pause
		// always overwrites the previous one.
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
