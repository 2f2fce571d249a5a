/*
 * Confirm-dialog handler: only the positive button leaves the game through exitGame, and any other
 * button, such as negative or neutral, does nothing.
 */
package net.telnoto.jomsolat;

import android.content.DialogInterface;

class Permainan01ConfirmDialogListener implements DialogInterface.OnClickListener{
	final Permainan01 game;
	
	Permainan01ConfirmDialogListener(Permainan01 game) {
		this.game = game;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
			switch(which)
			{
				case DialogInterface.BUTTON_POSITIVE:
					game.exitGame();
					break;
				
				default:
					break;
			}
	}
}
