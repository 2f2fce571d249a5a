/*
 * Receives swipes as numbers (1 up, 2 down, 3 left, 4 right) and double taps.
 */
package net.telnoto.jomsolat;

interface SwipeCallback
{
	public void onSwipe(int direction);
	public void onDoubleTapped();
}
