/*
 * Keeps one static looping music player and a static saved position. Activities write that
 * position in onPause and resume from it through resumeAt, so the music carries on across screens.
 * A SoundPool is also set up for short effects.
 */
package net.telnoto.jomsolat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundService {
    static MediaPlayer musicPlayer = null;
    static SoundPool soundPool = null;
    static HashMap<Integer, Integer> soundPoolMap;
    static int MUSIC = 0, CHEERS = 1, BOO = 2;
    static int currentPos = 0;
    @SuppressLint("UseSparseArrays")
    public static void initSounds(Context context) {
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        soundPoolMap = new HashMap<Integer, Integer>();
    }
    public static void playSound(Context context, int soundType) {

        AudioManager mgr = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Ratio of current to maximum stream volume; for example, 5 of 15 gives about 0.33 for
        // both channels.
        float volume = streamVolumeCurrent / streamVolumeMax;
        
        soundPool.play(soundPoolMap.get(soundType), volume, volume, 1, 0, 1f);
    }

    /**
     * A MUSIC request replaces musicPlayer with a new looping player, while any other type reuses
     * the existing player, which must already be set. If the saved position is above 0, the player
     * seeks to it before playback starts.
     */
    public static void start(Context context, int soundType) {
    	// music
    	if (soundType == MUSIC) {
            musicPlayer = MediaPlayer.create(context, R.raw.aquapets1_v2);
            musicPlayer.setLooping(true);
    	}

    	// continue from the saved position
        if (currentPos > 0)
        	resumeAt();

        musicPlayer.start();
    }

    public static void resumeAt() {
    	musicPlayer.seekTo(currentPos);
    	
    	if (!musicPlayer.isPlaying())
    		musicPlayer.start();
    }

    public static void pause() {
    	currentPos = musicPlayer.getCurrentPosition();
    	musicPlayer.pause();
    }

    public static void stopSoundEffects() {
        soundPool.autoPause();
    }
    
    public static void resumeSoundEffects() {
        soundPool.autoResume();
    }
}
