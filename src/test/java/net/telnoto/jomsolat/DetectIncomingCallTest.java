/*
 * Checks that the manifest routes phone-state broadcasts to DetectIncomingCall, and that the
 * receiver takes the ringing, off-hook and idle states in turn.
 */
package net.telnoto.jomsolat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetectIncomingCallTest {

	@Test
	public void phoneStateReceiverIsRegisteredAndTakesEachState() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);

		// queryBroadcastReceivers resolves receivers from the manifest. Only the first match is
		// checked, and an empty list would throw before any assertion runs.
		assertEquals(DetectIncomingCall.class.getName(),
				app.getPackageManager().queryBroadcastReceivers(intent, 0).get(0).activityInfo.name);
		assertTrue(shadowOf(app).hasReceiverForIntent(intent));
		for (String state : new String[] {TelephonyManager.EXTRA_STATE_RINGING,
				TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_IDLE}) {
			// Each broadcast copies the base intent, so a state extra never carries over to the
			// next one. Idling the main looper delivers the broadcast, and the test passes as long
			// as each delivery completes.
			app.sendBroadcast(new Intent(intent).putExtra(TelephonyManager.EXTRA_STATE, state));
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
