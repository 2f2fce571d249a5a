/*
 * Click listener that ends the held Permainan02 game by calling exitGame on each click.
 */
package net.telnoto.jomsolat;

import android.view.View;

class Permainan02ClickListener implements View.OnClickListener {
	final Permainan02 game;
	
	Permainan02ClickListener(Permainan02 game) {
		this.game = game;
	}
	
	@Override
	public void onClick(View v)
	{
		game.exitGame();
	}
}
