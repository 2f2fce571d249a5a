/*
 * Main menu that opens the lesson screen and the two games, shows an info dialog, toggles sound
 * and exits. The sound choice lives in the private file sound.dat, which holds 1 when sound is on
 * and 0 when it is muted. soundSetting reads the file, flips the mute state of the music stream
 * and writes the opposite value, while soundHandler always writes 1. Each time the menu resumes it
 * starts the looping background music through SoundService, and it records the music position when
 * paused.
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

public class JomSolatActivity extends Activity {

	/**
	 * Shared by soundHandler and soundSetting; each write opens a new stream on sound.dat, which
	 * is closed through its writer.
	 */
	FileOutputStream fOut;

	private String setSound;
	/**
	 * Value parsed from sound.dat; if the read fails it keeps its previous value, which starts at
	 * 0.
	 */
	private int soundSet;

	int currentPos = 0;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);

		// font
		Typeface font = Typeface.createFromAsset(getAssets(), "font/JUNEBUG_.ttf");

		Button btn_belajar = (Button)findViewById(R.id.btn_belajar);
		btn_belajar.setTypeface(font);

		Button btn_game1 = (Button)findViewById(R.id.btn_game1);
		btn_game1.setTypeface(font);

		Button btn_game2 = (Button)findViewById(R.id.btn_game2);
		btn_game2.setTypeface(font);

		Button btn_exit = (Button)findViewById(R.id.btn_exit);
		btn_exit.setTypeface(font);	

		// create the sound setting file if it does not exist yet
		try {
			BufferedReader inputReader = new BufferedReader(new InputStreamReader(openFileInput("sound.dat")));
			inputReader.close();
		} catch (IOException e) {
			soundHandler();
			e.printStackTrace();
		}
	}
	
	public void onPause() {
		// 1. save current position
		currentPos = SoundService.musicPlayer.getCurrentPosition();
		SoundService.currentPos = currentPos;

		// 2. pause music
		SoundService.musicPlayer.pause();
		
		super.onPause();
	}

	/**
	 * The position this activity saved in its last onPause replaces the shared one. start then
	 * builds a new looping player from the music resource and seeks to that position.
	 */
	public void onResume() {
		// 3. play back music
		if (this.currentPos > 0)
			SoundService.currentPos = currentPos;
		
		SoundService.start(this, SoundService.MUSIC);
		
		super.onResume();
	}


	public void belajarSolat(View v) {
		Intent i = new Intent();
		i.setClass(this, MenuSolat.class);
		startActivity(i);
	}

	public void game1(View v) {
		Intent i = new Intent();
		i.setClass(this, Game1.class);
		startActivity(i);
	}

	public void game2(View v) {
		Intent i = new Intent();
		i.setClass(this, Game2.class);
		startActivity(i);
	}

	/**
	 * Leaves the music stream unmuted and writes 1 before closing, so the next launch starts with
	 * sound on.
	 */
	public void exitButton(View v) {
		// unmute
		AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamMute(AudioManager.STREAM_MUSIC, false);
		Button sound = (Button)findViewById(R.id.btn_sound);
		sound.setBackgroundResource(R.drawable.sound_on);
		soundHandler();

		// close
		finish();
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	public void infoOption(View v){
		final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
        dialog.setContentView(R.layout.info);
        // Being cancelable lets the back key close the dialog as well as the close button.
        dialog.setCancelable(true);

        WebView wb=(WebView)dialog.findViewById(R.id.webview);
        wb.getSettings().setJavaScriptEnabled(true);
        wb.loadUrl("file:///android_asset/info.html");
        
        Button no = (Button) dialog.findViewById(R.id.bmessageDialogNo);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { dialog.dismiss();}
        });

        dialog.show();
	}

	@SuppressLint("WorldReadableFiles")
	public void soundHandler() {
		try {
			fOut = openFileOutput("sound.dat", MODE_PRIVATE);
			OutputStreamWriter outWriter = new OutputStreamWriter(fOut);
			outWriter.write("1");

			outWriter.flush();
			outWriter.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("WorldReadableFiles")
	public void soundSetting() {
		try {
			BufferedReader inputReader = new BufferedReader(new InputStreamReader(openFileInput("sound.dat")));
			StringBuffer stringBuffer = new StringBuffer();
			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBuffer.append(inputString);
			}
			inputReader.close();
			setSound = stringBuffer.toString();
			System.out.println("Sound Setting: " + setSound);
			// Every + is removed before parsing, so "+1" is read as 1.
			soundSet = Integer.parseInt(setSound.replace("+",""));
			System.out.println(soundSet);
		} catch (IOException e) {
			e.printStackTrace();
		}

		AudioManager volumeControl = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		Button sound = (Button)findViewById(R.id.btn_sound);

		// Toggle: 1 mutes the stream, shows the off icon and stores 0, while 0 unmutes it, shows
		// the on icon and stores 1. Any other value changes nothing.
		if (soundSet == 1) {
			volumeControl.setStreamMute(AudioManager.STREAM_MUSIC, true);
			sound.setBackgroundResource(R.drawable.sound_off);

			try {
				fOut = openFileOutput("sound.dat", MODE_PRIVATE);
				OutputStreamWriter outWriter = new OutputStreamWriter(fOut);
				outWriter.write("0");

				outWriter.flush();
				outWriter.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		} else if (soundSet == 0) {
			volumeControl.setStreamMute(AudioManager.STREAM_MUSIC, false);
			sound.setBackgroundResource(R.drawable.sound_on);
			soundHandler();
		}
	}	

	public void soundOption(View v) {
		soundSetting();
	}	

}
