/*
 * Click listener for a right choice that calls showCorrectAnswer on the held Permainan01 game.
 */
package net.telnoto.jomsolat;

import android.view.View;

class Permainan01CorrectAnswerListener4 implements View.OnClickListener {
	final Permainan01 game;
	
	Permainan01CorrectAnswerListener4(Permainan01 game) {
		this.game = game;
	}
	
	@Override
	public void onClick(View v)
	{
		game.showCorrectAnswer();
	}
}
