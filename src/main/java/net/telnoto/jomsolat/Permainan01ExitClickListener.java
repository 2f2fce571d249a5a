/*
 * Click listener that ends the held Permainan01 game by calling exitGame on each click.
 */
package net.telnoto.jomsolat;

import android.view.View;

class Permainan01ExitClickListener implements View.OnClickListener {
	final Permainan01 game;
	
	Permainan01ExitClickListener(Permainan01 game) {
		this.game = game;
	}
	
	@Override
	public void onClick(View v)
	{
		game.exitGame();
	}
}
