/*
 * Stops the held PanduanSolat through onStop when the phone starts ringing, then passes every call
 * state, ringing or not, on to the superclass.
 */
package net.telnoto.jomsolat;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {
	final PanduanSolat solat;
	
	CallStateListener(PanduanSolat solat) {
		this.solat = solat;
	}
	
	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		//Stop audio when phone rings
		if(state == TelephonyManager.CALL_STATE_RINGING)
		{
			solat.onStop();
		}
		super.onCallStateChanged(state, incomingNumber);
	}
}
