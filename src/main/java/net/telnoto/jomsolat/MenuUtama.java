/*
 * Main menu that opens the prayer sub-menu and two games, and keeps a persistent sound on/off
 * setting. The setting lives in the private file sound.dat as "1" for on or "0" for off. onCreate
 * creates the file with "1" if it cannot be opened. toggleSound reads the value, mutes or unmutes
 * the music stream, swaps the button image and writes the opposite value. Exiting always unmutes
 * and writes "1". Music position is stored in onPause and restored before
 * BackgroundMusic.playMusic in onResume.
 */
package net.telnoto.jomsolat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class MenuUtama extends Activity {

	/**
	 * Raw text last read from sound.dat, with all its lines joined together.
	 */
	private String soundSetting;
	/**
	 * Parsed sound flag. It starts at 0 and keeps its previous value when reading the file fails.
	 */
	private int soundState;
	/**
	 * Reopened on every write, so it only ever refers to the most recent output stream.
	 */
	FileOutputStream soundStream;

	public void belajarSolat (View v){
		Intent intent = new Intent();
		intent.setClass(this, MenuSolat.class); 
		startActivity(intent);
	}

	public void game1 (View v){
		Intent intent = new Intent();
		intent.setClass(this, Permainan01.class); 
		startActivity(intent);
	}

	public void game2 (View v){
		Intent intent = new Intent();
		intent.setClass(this, Permainan02.class); 
		startActivity(intent);
	}

	/**
	 * The music stream is unmuted and the file reset to "1" before finishing, so the stored
	 * setting matches the audio state that is left behind.
	 */
	public void exitButton(View v){
		
		AudioManager audioManager;
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
		Button button = (Button) findViewById(R.id.btn_sound);
		button.setBackgroundResource(R.drawable.sound_on);
		
		this.writeSoundOn();
		
		finish();
	}

	public void soundOption(View v){
		this.toggleSound();
	}

	/**
	 * Written in onPause and read in onResume; it stays 0 until this screen has paused once.
	 */
	int playbackPosition = 0;


	@SuppressLint("WorldReadableFiles")
	@SuppressWarnings("unused")
	public void writeSoundOn() {

		try {
			soundStream = openFileOutput("sound.dat", Context.MODE_PRIVATE);
			OutputStreamWriter writer = new OutputStreamWriter(soundStream);
			writer.write("1");
			writer.flush();
			writer.close();

		} catch (FileNotFoundException e) {

			e.printStackTrace();

		} catch (IOException e) {

			e.printStackTrace();
		}
	}

	@SuppressLint("WorldReadableFiles")
	public void toggleSound() {

		// Read the file

		try {

			BufferedReader in = new BufferedReader(
					new InputStreamReader(
							openFileInput("sound.dat")));

			StringBuffer sb = new StringBuffer();
			String data;

			// readLine drops line terminators, so content such as "1\n" becomes "1".
			while ((data = in.readLine()) != null) {

				sb.append(data);
			}
			in.close();

			soundSetting = sb.toString();
			System.out.println("Sound Setting: " + soundSetting);

			// Change the button and music state according to its current state.

			soundState = Integer.parseInt(soundSetting.replace("+", ""));

			System.out.println(soundState);


		} catch (IOException e) {
			e.printStackTrace();
		}

		// Trace: file "1" mutes the stream, shows sound_off and writes "0"; the next press reads
		// "0", unmutes, shows sound_on and writes "1". Any other number changes nothing.
		AudioManager audioManager;
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		if (soundState == 1) {

			audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
			Button button = (Button) findViewById(R.id.btn_sound);
			button.setBackgroundResource(R.drawable.sound_off);

			// Update the sound state in the file.

			try {
				soundStream = openFileOutput("sound.dat", Context.MODE_PRIVATE);
				OutputStreamWriter writer = new OutputStreamWriter(soundStream);
				writer.write("0");
				writer.flush();
				writer.close();

			} catch (FileNotFoundException e) {

				e.printStackTrace();

			} catch (IOException e) {

				e.printStackTrace();
			}

		} else if (soundState == 0){

			audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
			Button button = (Button) findViewById(R.id.btn_sound);
			button.setBackgroundResource(R.drawable.sound_on);

			// Update the sound state in the file.

			this.writeSoundOn();

		}

	}

	@SuppressWarnings("unused")
	@SuppressLint("SetJavaScriptEnabled")
	public void infoOption(View v){
		// Full-height dialog showing info.html with JavaScript on. Its no button gets a
		// DismissDialogListener built from this activity and the dialog.
		final Dialog dialog = new Dialog(MenuUtama.this,R.style.FullHeightDialog);
		dialog.setContentView(R.layout.info);
		dialog.setCancelable(true);
		WebView webview = (WebView) dialog.findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.loadUrl("file:///android_asset/info.html");
		
		Button dialogButton = (Button) dialog.findViewById(R.id.bmessageDialogNo);
		dialogButton.setOnClickListener(new DismissDialogListener(this,dialog));
	
		dialog.show();
		
	}

	/**
	 * Overrides Activity.onCreate even though it carries no annotation.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_menu);

		// Set the custom typeface in this activity.

		Typeface tfAlternate = Typeface.createFromAsset(getAssets(), "font/JUNEBUG_.ttf");

		Button belajarSolat = (Button) findViewById(R.id.btn_belajar);
		belajarSolat.setTypeface(tfAlternate);
		Button game1 = (Button) findViewById(R.id.btn_game1);
		game1.setTypeface(tfAlternate);
		Button game2 = (Button) findViewById(R.id.btn_game2);
		game2.setTypeface(tfAlternate);
		Button exitButton = (Button) findViewById(R.id.btn_exit);
		exitButton.setTypeface(tfAlternate);

		// Check sound settings. 

		try {

			// The reader is only opened to check that the file exists.
			BufferedReader in = new BufferedReader(
					new InputStreamReader(
							openFileInput("sound.dat")));		
			in.close();

		} catch (IOException e) {

			// Any IOException, including a missing file on first launch, creates the file holding
			// "1", so later toggles have a value to read.
			this.writeSoundOn();

			e.printStackTrace();

		}

	}

	@Override
	public void onPause(){

		playbackPosition = BackgroundMusic.player.getCurrentPosition();
		BackgroundMusic.savedPosition = playbackPosition;
		BackgroundMusic.player.pause();

		super.onPause();
	}

	@Override
	public void onResume(){

		// This restores this screen's own position after other screens have overwritten the shared
		// value. Example: pause here at 5000 ms, then MenuSolat pauses at 8000 ms; on return
		// savedPosition goes back to 5000 before playMusic. A value of 0 means this screen never
		// paused, so it leaves the shared value alone.
		if(playbackPosition > 0){

			BackgroundMusic.savedPosition = playbackPosition;

		}

		BackgroundMusic.playMusic(this, BackgroundMusic.defaultTrack);

		super.onResume();
	}	

}
