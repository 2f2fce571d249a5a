/*
 * Keeps one shared background player in static fields. playMusic builds a looping player for track
 * 0 and starts it. resumeMusic seeks to savedPosition, which pausing activities store, and
 * restarts playback.
 */
package net.telnoto.jomsolat;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;

public class BackgroundMusic
{
	static MediaPlayer player = null;
	static SoundPool soundPool = null;
	
	static int defaultTrack = 0;
	static int trackIndexOne = 1;
	static int trackIndexTwo = 2;
		
	static int savedPosition = 0;
	
	
	
	public static void resumeMusic(){
		// Seek to the previous position in the music
		BackgroundMusic.player.seekTo(savedPosition);
		// Restart the music
		if(!BackgroundMusic.player.isPlaying()) BackgroundMusic.player.start();
	}
		
	public static void playMusic(Context context, int track){
		
		// Only track 0 creates a new player; any other value starts whatever player is already
		// held.
		if (track == defaultTrack) {
			player = MediaPlayer.create(context, R.raw.aquapets1_v2);
			player.setLooping(true);
		}
		
		if (savedPosition > 0) {
			resumeMusic();
		}
		
		player.start();
	}	
}
