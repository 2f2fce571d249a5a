package net.telnoto.jomsolat;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Detect and notify when a screen gesture is made (swiped right,left,up or down or a double tap)
 *
 */

public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener
{	
	/**
	 * The activity receives confirmed single taps that are dispatched again.
	 */
	private Activity activity;
	private GestureDetector gestureDetector;
	private SwipeCallback callback;
	/**
	 * The distance limits are in pixels: a fling must move more than 100 and at most 350 on both
	 * axes.
	 */
	private int minFlingDistance = 100;
	private int maxFlingDistance = 350;
	private int minFlingVelocity = 100;
	/**
	 * 1 passes on gestures only and cancels every event; 2 lets taps reach buttons while gestures
	 * are cancelled; any other value leaves events unchanged.
	 */
	private int touchMode = 2;
	private boolean enabled = true;
	private boolean pendingTap = false;
	
	//Constructor
	public SwipeGestureListener(Activity mainActivity, SwipeCallback gestureCallback)
	{
		activity = mainActivity;
		gestureDetector = new GestureDetector(mainActivity, this);
		callback = gestureCallback;
	}
	
	
	//Allow changing the touch mode based on if you want buttons to work
	public void setTouchMode(int mode)
	{
		touchMode = mode;
	}
	
	
	/**
	 * Execute when a touch event is received to detect if a swipe gesture has been made,
	 * and adjust the event's action according to the touch mode
	 */
	public void handleTouch(MotionEvent event)
	{
		if(enabled)
		{
			// The detector must see the event before its action is rewritten, or gesture tracking
			// would miss it.
			boolean gestureDetected = gestureDetector.onTouchEvent(event);
			
			if(touchMode == 1)
			{
				//Gestures only, cancel event
				event.setAction(MotionEvent.ACTION_CANCEL);
			}
			else if(touchMode == 2)
			{
				// -13 is the marker set in onSingleTapConfirmed, so this event is a re-dispatched
				// tap, not a real touch.
				if(event.getAction() == -13)
				{
					//Tap dispatched from onSingleTapConfirmed, change the action back to up and allow to propagate as normal
					event.setAction(MotionEvent.ACTION_UP);
				}
				else if(gestureDetected)
				{
					//Gesture detected, cancel the event
					event.setAction(MotionEvent.ACTION_CANCEL);
				}
				else if(pendingTap)
				{
					//Tap pending, restart it as a down event
					event.setAction(MotionEvent.ACTION_DOWN);
					// Clearing the flag ensures a pending tap is replayed as a down event only
					// once.
					pendingTap = false;
				}
			}
			//Otherwise dont change anything
		}
	}
	
	
	@Override
	public boolean onSingleTapUp(MotionEvent e)
	{
		// This records the tap without consuming it, because it may still turn into a double tap.
		pendingTap = true;
		return false;
	}
	
	
	@Override
	public boolean onDoubleTap(MotionEvent e)
	{
		callback.onDoubleTapped();
		return true;
	}
	
	
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e)
	{
		//Dispatch the confirmed single tap to the activity, marked so handleTouch turns it into an up event
		if(touchMode == 2)
		{
			// The marker makes handleTouch turn this event back into ACTION_UP instead of
			// cancelling it.
			e.setAction(-13);
			activity.dispatchTouchEvent(e);
		}
		return false;
	}
	
	
	@Override
	public boolean onDoubleTapEvent(MotionEvent e)
	{
		// The events of a double tap are consumed so handleTouch cancels them in mode 2.
		return true;
	}
	
		
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		final float totalDx = e1.getX() - e2.getX();
		final float totalDy = e1.getY() - e2.getY();
		
		final float dx = Math.abs(totalDx);
		final float dy = Math.abs(totalDy);
		
		//Check swipe does not exceed maximum possible length
		if(dx > maxFlingDistance || dy > maxFlingDistance) return false;
		
		final float vX = Math.abs(velocityX);
		final float vY = Math.abs(velocityY);
		
		// Horizontal is tested first, so a diagonal fling that meets both thresholds counts as
		// left or right.
		if(vX > minFlingVelocity && dx > minFlingDistance)
		{
			if(e1.getX() > e2.getX())
			{
				//Swipe left
				callback.onSwipe(3);
			}
			else
			{
				//Swipe right
				callback.onSwipe(4);
			}
			return true;
		}
		else if(vY > minFlingVelocity && dy > minFlingDistance)
		{
			if(e1.getY() > e2.getY())
			{
				//Swipe up
				callback.onSwipe(1);
			}
			else
			{
				//Swipe down
				callback.onSwipe(2);
			}
			return true;
		}
		return false;
	}
}
