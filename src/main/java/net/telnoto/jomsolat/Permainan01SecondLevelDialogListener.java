/*
 * Second-level dialog handler: the positive button moves on to the next question, and the negative
 * button only dismisses the dialog.
 */
package net.telnoto.jomsolat;

import android.content.DialogInterface;

class Permainan01SecondLevelDialogListener implements DialogInterface.OnClickListener{
	final Permainan01 game;
	
	Permainan01SecondLevelDialogListener(Permainan01 game) {
		this.game = game;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		switch(which)
		{
			case DialogInterface.BUTTON_POSITIVE:
				// The count goes up before showQuestion runs, so if questionNumber is 7, question
				// 8 is shown.
				game.questionNumber++;
				game.showQuestion(game.questionNumber);
				break;
			
			case DialogInterface.BUTTON_NEGATIVE:
				dialog.dismiss();
				break;
		}
	}
}
