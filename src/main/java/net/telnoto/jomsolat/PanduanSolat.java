package net.telnoto.jomsolat;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Step-by-step prayer guide. Every index i refers to pageTitles[i], pageHtml[i] and pageAudio[i],
 * so the three arrays must stay the same length and in the same order.
 */
public class PanduanSolat extends Activity implements GestureDetector.OnGestureListener, View.OnClickListener, SwipeCallback {

	// Variables declarations.
	// Declare variable to hold the page ID.

	private int pageIndex;

	// Declare variable to hold the page count.

	private int pageCount;

	// Create an array to hold the page titles

	private String[] pageTitles = { "Niat", 
			"Takbiratul Ihram",
			"Membaca Doa Iftitah",
			"Membaca al-Fatihah",
			"Rukuk",
			"I'tidal",
			"Sujud",
			"Duduk Antara Dua Sujud",
			"Sujud",
			"Tahiyat Awal",
			"Selawat",
			"Memberi Salam",
			"Doa Qunut"
	};

	// Create an array to hold the html file names of each step  

	private String[] pageHtml = { "01niat.html", 
			"02takbir.html",
			"03doaiftitah.html",
			"04fatihah.html",
			"05rukuk.html",
			"06iktidal.html",
			"07sujud.html",
			"08dudukduasujud.html",
			"07sujud.html",
			"09tahiyatawal.html",
			"10selawat.html",
			"11salam.html",
			"12doaqunut.html"
	};

	// Create an array to hold the audio file names of each step

	private String[] pageAudio  = { "01niat.mp3", 
			"02takbir.mp3",
			"03doaiftitah.mp3",
			"04fatihah.mp3",
			"05rukuk.mp3",
			"06iktidal.mp3",
			"07sujud.mp3",
			"08dudukduasujud.mp3",
			"07sujud.mp3",
			"09tahiyatawal.mp3",
			"10selawat.mp3",
			"11salam.mp3",
			"12doaqunut.mp3"
	};

	// Declare variable to hold the page title.

	private String pageTitle;

	// Declare variable to hold the media player.

	public MediaPlayer player;
	/**
	 * True means the next play press creates a new player for the current page. False means it
	 * pauses or resumes the existing player.
	 */
	Boolean ready;
	Button playButton;

	// Declare Views.

	private WebView webView;
	private Button nextButton;
	private Button backButton;
	private TextView titleView;
	private Button stopButton;

	// Animation. 
	private Animation flipInAnim;
	private Animation flipInReverseAnim;
	private Animation flipOutAnim;
	private Animation flipOutReverseAnim;


	// Swipe detection

	protected GestureDetector gestureDetector;
	private SwipeGestureListener swipeDetector;

	private int screenWidth;

	private CallStateListener callStateListener;

	// Create a function to update the page.

	private void updatePage() {

		Boolean isPlaying;
		try {

		    // player is null before the first play, after onStop and after the narration ends, so
		    // the exception path counts as not playing.
		    isPlaying = player.isPlaying();

		} catch (Exception e) {  // Non-Media Player exceptions may have occurred here

		    isPlaying = false;

		}

		// A paused player is released too, since the next play press makes a new one.
		if(isPlaying == true || player != null){

			this.onStop();

		} else {

			ready = true;

		}

		// Update the next button.

		if(pageIndex == pageCount - 1) {

			nextButton.setEnabled(false);
			nextButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_arrow_next_d));

		} else {

			nextButton.setEnabled(true);            
			nextButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_arrow_next_l));
		}

		// Update the previous button.

		if(pageIndex == 0){

			backButton.setEnabled(false);
			backButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_arrow_back_d));

		} else {

			backButton.setEnabled(true);
			backButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_arrow_back_l));

		}

		// Update the title and webview.

		pageTitle = pageTitles[pageIndex];
		// The title is shown 1-based, for example index 0 gives "1: Niat".
		titleView.setText((pageIndex + 1) + ": " + pageTitle);

		webView.loadUrl("file:///android_asset/" + pageHtml[pageIndex]);

		ready = true;

	}

	// Functionality to play and pause the page's audio narration. 

	public void togglePlayback(){

		if(ready){

			player = new MediaPlayer();

			try{
				AssetFileDescriptor afd;
				afd = getAssets().openFd(pageAudio[pageIndex]);

				if (afd != null) {
					player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
					afd.close();
					player.prepare();
				}

				player.start();

				playButton.setBackgroundResource(R.drawable.btn_pause);

				player.setOnCompletionListener(new PanduanSolatCompletionListener(this));

			}catch(Exception e){            

			}

			ready = false;            

		} else {

			if(player.isPlaying()){

				player.pause();

				playButton.setBackgroundResource(R.drawable.btn_play);


			}else{            

				player.start(); 

				playButton.setBackgroundResource(R.drawable.btn_pause);

			} 
		}
	}

	public void closeLesson(){
		finish();
	}

	/**
	 * Every touch goes to the swipe detector first and then to normal dispatch, so buttons still
	 * receive clicks.
	 */
	public boolean dispatchTouchEvent(MotionEvent event) {
		swipeDetector.handleTouch(event);
		return super.dispatchTouchEvent(event);
	}

	/**
	 * The next and back arrows rely on updatePage having disabled them at the last and first page.
	 * Without that, pageIndex could go out of range.
	 */
	public void onClick(View v) {
		if (v == nextButton){ 
			pageIndex += 1;           
			webView.startAnimation(flipOutReverseAnim);
			webView.startAnimation(flipInAnim);
			updatePage();


		} else if (v == backButton){
			pageIndex -= 1;           
			webView.startAnimation(flipOutAnim);
			webView.startAnimation(flipInReverseAnim);
			updatePage();

		} else if(v == playButton){
			togglePlayback();

		} else if(v == stopButton){

			// onStop is called directly here to release the narration player; the activity itself
			// is not stopped.
			this.onStop();

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.panduan_solat);

		// Define animations.

		flipInAnim = AnimationUtils.loadAnimation(this, R.anim.flipin);
		flipInReverseAnim = AnimationUtils.loadAnimation(this, R.anim.flipin_reverse);
		flipOutAnim = AnimationUtils.loadAnimation(this, R.anim.flipout);
		flipOutReverseAnim = AnimationUtils.loadAnimation(this, R.anim.flipout_reverse);

		// Set the custom typeface in this activity.

		Typeface tfAlternate = Typeface.createFromAsset(getAssets(), 
				"font/JUNEBUG_.ttf");

		Button exitButton = (Button) findViewById(R.id.btn_exit);
		exitButton.setTypeface(tfAlternate);

		// Detect device screen dimensions.

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);   

		screenWidth = metrics.widthPixels;

		// This GestureDetector only handles touches that no view consumed, through onTouchEvent.
		// Swipes over the web view come through swipeDetector instead.
		gestureDetector = new GestureDetector(this);

		// Load the default page content.

		pageIndex = 0;

		// Determine the number of pages in this article.

		pageCount = pageHtml.length;

		ready = true;

		// Update the title with the default page name.

		titleView = (TextView) findViewById(R.id.lbltitle);
		pageTitle = pageTitles[pageIndex];
		titleView.setText((pageIndex + 1) + ": " + pageTitle);

		// Disable the back button.

		backButton = (Button) findViewById(R.id.btn_back_solat);
		backButton.setTypeface(tfAlternate);
		backButton.setOnClickListener(this);
		backButton.setEnabled(false);
		backButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_arrow_back_d));        

		// Enable the next button.

		nextButton = (Button) findViewById(R.id.btn_next_solat);
		nextButton.setTypeface(tfAlternate);
		nextButton.setOnClickListener(this);      

		// Enable the play button.

		playButton = (Button) findViewById(R.id.btnPlay);
		playButton.setOnClickListener(this); 

		// Enable the stop button.

		stopButton = (Button) findViewById(R.id.btnStop);
		stopButton.setOnClickListener(this);

		// Activate the Exit button.

		exitButton.setOnClickListener(new PanduanSolatClickListener(this));

		// Display the default page content.

		webView = (WebView) findViewById(R.id.webview);
		webView.setHorizontalScrollBarEnabled(false);
		webView.clearView();
		webView.setBackgroundColor(0); //000000 is a completely transparent black        
		webView.loadUrl("file:///android_asset/" + pageHtml[0]);

		webView.invokeZoomPicker();
		webView.setMinimumWidth(this.screenWidth);

		Log.i("nak set webview", "done");        

		// Declare and initialize phone state listening functionality.

		callStateListener = new CallStateListener(this);
		TelephonyManager manager = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
		if(manager != null)
		{
			manager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		}

		// Set up swipe detection.        

		swipeDetector = new SwipeGestureListener(this, this);
		swipeDetector.setTouchMode(0);

	}

	// Swipe detection functionality (START)

	public boolean onDown(MotionEvent e) {
		return true;
	}

	/**
	 * A horizontal fling needs more than 120 px of travel and more than 200 px/s of speed.
	 * Right-to-left goes to the next page and left-to-right to the previous one, and neither goes
	 * past the ends.
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2, 
			float velocityX, float velocityY) {

		try {

			if (e1.getX() > e2.getX() 
					&& Math.abs(e1.getX() - e2.getX()) > 120            
					&& Math.abs(velocityX) > 200){ 

				if(this.pageIndex != this.pageCount - 1){
					this.pageIndex += 1;
					updatePage();
				}
				// The toast shows the current title even when the page did not change at an end.
				Toast.makeText(this.getApplicationContext(), 
						this.pageTitles[this.pageIndex],                        
						Toast.LENGTH_SHORT).show();

			}
			else if (e1.getX() < e2.getX() && e2.getX() - e1.getX() > 120
					&& Math.abs(velocityX) > 200){
				if(this.pageIndex != 0){
					this.pageIndex -= 1;
					updatePage();}
				Toast.makeText(this.getApplicationContext(), 
						this.pageTitles[this.pageIndex],                        
						Toast.LENGTH_SHORT).show();

			}

		} catch (Exception e) {
			Toast.makeText(this.getApplicationContext(), 
					"Fling error",                        
					Toast.LENGTH_SHORT).show();
		}

		return true;
	}

	public void onLongPress(MotionEvent e) {

	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		return true;
	}

	public void onShowPress(MotionEvent e) {
	}

	public boolean onSingleTapUp(MotionEvent e) {
		return true;
	}

	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public void onDoubleTapped() {
	}

	@Override
	public void onSwipe(int direction) {

		// Direction 3 means next and direction 4 means previous; other values are ignored. At
		// either end a toast is shown instead of moving the page.
		switch(direction){

		case 3:

			if(this.pageIndex != this.pageCount - 1){
				webView.startAnimation(flipOutReverseAnim);
				webView.startAnimation(flipInAnim);
				this.pageIndex += 1;
				updatePage();
			}
			else{
				Toast.makeText(this.getApplicationContext(), 
						"Halaman terakhir",
						Toast.LENGTH_SHORT).show();
			}
			break;

		case 4:
			if(this.pageIndex != 0){
				webView.startAnimation(flipOutAnim);
				webView.startAnimation(flipInReverseAnim);
				this.pageIndex -= 1;            
				updatePage();
			}
			else{
				Toast.makeText(this.getApplicationContext(), 
						"Halaman pertama",
						Toast.LENGTH_SHORT).show();
			}
			break;

		}

	}


	/**
	 * Releases the narration player and resets the play button. It is also reached from the stop
	 * button and from updatePage, so it must tolerate a null player.
	 */
	@Override
	protected void onStop() {
		super.onStop();

		if (player != null) {

			if (player.isPlaying()) {
				player.stop();
			}

			player.release();
			player = null;
		}

		ready = true;

		playButton.setBackgroundResource(R.drawable.btn_play);

	}

	@Override
	protected void onDestroy() {
		TelephonyManager manager = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
		if(manager != null)
		{
			manager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
		}
		super.onDestroy();
	}



}
