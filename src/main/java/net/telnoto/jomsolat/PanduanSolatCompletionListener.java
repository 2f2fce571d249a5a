/*
 * When lesson audio ends, marks the lesson ready, shows the play image on the button again, then
 * releases the player and clears the field.
 */
package net.telnoto.jomsolat;

import android.media.MediaPlayer;

class PanduanSolatCompletionListener implements MediaPlayer.OnCompletionListener
{
	final PanduanSolat solat;
	
	PanduanSolatCompletionListener(PanduanSolat solat) {
		this.solat = solat;
	}

	@Override
	public void onCompletion(MediaPlayer mp)
	{
		solat.ready = true;
	    solat.playButton.setBackgroundResource(R.drawable.btn_play); 
		solat.player.release();
		solat.player = null;
	}
}
