/*
 * Once a sound finishes, resets and then releases the player that played it, so that player cannot
 * be started again.
 */
package net.telnoto.jomsolat;

import android.media.MediaPlayer;

class Permainan01SoundCompletionListener implements MediaPlayer.OnCompletionListener {
	final Permainan01 game;
	
	Permainan01SoundCompletionListener(Permainan01 game) {
		this.game = game;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp)
	{
		mp.reset();
		mp.release();
	}
}
