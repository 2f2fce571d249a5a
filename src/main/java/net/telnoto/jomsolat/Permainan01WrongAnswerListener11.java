/*
 * Click listener for a wrong choice that calls showWrongAnswer on the held Permainan01 game.
 */
package net.telnoto.jomsolat;

import android.view.View;

class Permainan01WrongAnswerListener11 implements View.OnClickListener {
	final Permainan01 game;
	
	Permainan01WrongAnswerListener11(Permainan01 game) {
		this.game = game;
	}
	
	@Override
	public void onClick(View v)
	{
		game.showWrongAnswer();
	}
}
