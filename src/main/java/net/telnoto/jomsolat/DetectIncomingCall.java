/*
 * Receives broadcasts that carry a telephony call state and compares that state against ringing,
 * then idle, then off-hook, stopping at the first match.
 */
package net.telnoto.jomsolat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

public class DetectIncomingCall extends BroadcastReceiver {

	/**
	 * The state extra is fetched again for each comparison instead of being read once into a
	 * variable.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {

		// The call state is checked, but no state triggers any action.
		if(intent.getStringExtra(TelephonyManager.EXTRA_STATE).equals(TelephonyManager.EXTRA_STATE_RINGING)){
		} else if(intent.getStringExtra(TelephonyManager.EXTRA_STATE).equals(TelephonyManager.EXTRA_STATE_IDLE)){
		} else if(intent.getStringExtra(TelephonyManager.EXTRA_STATE).equals(TelephonyManager.EXTRA_STATE_OFFHOOK)){
		} 

	}

}
