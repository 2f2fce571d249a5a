/*
 * Click listener that sends every click on its view to closeLesson on the held PanduanSolat.
 */
package net.telnoto.jomsolat;

import android.view.View;

class PanduanSolatClickListener implements View.OnClickListener {
	final PanduanSolat solat;
	
	PanduanSolatClickListener(PanduanSolat solat) {
		this.solat = solat;
	}
	
	@Override
	public void onClick(View v)
	{
		solat.closeLesson();
	}
}
