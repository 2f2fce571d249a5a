package net.telnoto.jomsolat;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

/*
 * Kelas ini untuk membolehkan paparan waktu solat.
 * Paparan waktu solat ini dibuat secara hardcoded dalam fail HTML yang dimuatkan ke dalam WebView.
 * @see /assets/waktu_solat.html
 */

public class WaktuSolat extends Activity
{	
	/**
	 * Holds the playback position read in onPause, which is copied to
	 * BackgroundMusic.savedPosition.
	 */
	int musicPosition = 0;
	
	//exit
	public void exitButton (View v) {
		this.finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.waktu_solat);
				
		//Add WebView for timetable
		WebView wv = (WebView) findViewById(R.id.wbWaktuSolat);
		
        //Disable horizontal scrollbar
        wv.setHorizontalScrollBarEnabled(false);
        
        wv.clearView();
        
        // A fully transparent colour lets the layout background show behind the HTML timetable.
        wv.setBackgroundColor(0x00000000);
        
        WebSettings settings = wv.getSettings();
        // Together with the wide viewport, this opens the page zoomed out so its full width fits
        // the screen.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        
        //Allow zooming
        settings.setBuiltInZoomControls(true);
        
        //Load html page
        wv.loadUrl("file:///android_asset/waktu_solat.html");
        
        //Set font
        Typeface myTypeface = Typeface.createFromAsset(getAssets(),"font/JUNEBUG_.ttf");   
        
	    // The exit button uses the custom font loaded from assets.
	    Button btn_exit = (Button)findViewById(R.id.btn_exit);
	    btn_exit.setTypeface(myTypeface);
	}
	
	
	@Override
	public void onPause() {
		// The position is saved before pausing so that BackgroundMusic.resumeMusic can seek back
		// to it on return.
		musicPosition = BackgroundMusic.player.getCurrentPosition();
		BackgroundMusic.savedPosition = musicPosition;
		
		BackgroundMusic.player.pause();
		super.onPause();
	}
	
	
	@Override
	public void onResume(){
		// Music resumes from savedPosition whenever this screen comes back to the foreground.
		BackgroundMusic.resumeMusic();
		super.onResume();
	}
       
}
