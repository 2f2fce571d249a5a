/*
 * Click listener that dismisses the dialog given to its constructor, whichever view it is attached
 * to.
 */
package net.telnoto.jomsolat;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener{
	private final Dialog dialog;
	final MenuUtama menu;
	
	DismissDialogListener(MenuUtama menu, Dialog dialog) {
		this.menu = menu;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v)
	{
		this.dialog.dismiss();
	}
}
