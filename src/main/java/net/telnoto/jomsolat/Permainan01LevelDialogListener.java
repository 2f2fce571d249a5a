/*
 * Level dialog handler: the positive button moves to the next question, and the negative button
 * only dismisses the dialog.
 */
package net.telnoto.jomsolat;

import android.content.DialogInterface;

class Permainan01LevelDialogListener implements DialogInterface.OnClickListener{
	final Permainan01 game;
	
	Permainan01LevelDialogListener(Permainan01 game) {
		this.game = game;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		switch(which)
		{
			case DialogInterface.BUTTON_POSITIVE:
				// The count goes up before showQuestion runs, so question 3 leads to question 4
				// being shown.
				game.questionNumber++;
				game.showQuestion(game.questionNumber);
				break;
			
			case DialogInterface.BUTTON_NEGATIVE:
				dialog.dismiss();
				break;
		}
	}
}
