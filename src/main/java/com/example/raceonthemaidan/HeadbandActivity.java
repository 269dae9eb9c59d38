/*
 * Shows an intro sequence before the menu: four full-screen text views prepared in onCreate are
 * switched in one after another by a background thread, with pauses of 5, 3, 3 and 3 seconds,
 * after which the menu activity is started and this one finished. The start melody begins as the
 * second view appears.
 */
package com.example.raceonthemaidan;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class HeadbandActivity extends Activity implements Runnable {
 
	private TextView t0,t1,t2,t3;
	
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The window feature must be requested before any content is set; here content is only set
        // later, from the thread.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        t0 = new TextView(this);
        t0.setTextSize(36);
        t0.setBackgroundResource(R.drawable.plus18);
        t0.setGravity(Gravity.CENTER);

        t1 = new TextView(this);
        t1.setTextSize(36);
        t1.setBackgroundColor(Color.WHITE);
        t1.setText("Иван Петров");
        t1.setGravity(Gravity.CENTER);
       
        t2 = new TextView(this);
        t2.setTextSize(36);
        t2.setTextColor(Color.WHITE);
        t2.setBackgroundResource(R.drawable.zastawka2);
        t2.setText("и повар представляют");
        t2.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        
        t3 = new TextView(this);
        t3.setTextSize(36);
        t3.setBackgroundResource(R.drawable.bgmenu);
        t3.setText("Гонки на Майдане");
        t3.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
       
        // Music must be initialized before the thread starts, since run plays the start melody.
        Music.initialize(this);
        new Thread(this).start();
   }
    
    public void run() {
		// Views may only change on the UI thread, so each switch is posted there while the sleeps
		// stay on this thread.
		runOnUiThread(new Runnable(){
			public void run() {
				setContentView(t0);
			}
		});
		pause(5000);
		Music.playStartMelody();
		runOnUiThread(new Runnable(){
			public void run() {
				setContentView(t1);	
			}
		});
		pause(3000);
		runOnUiThread(new Runnable(){
			public void run() {
				setContentView(t2);	
			}
		});
		pause(3000);
		runOnUiThread(new Runnable(){
			public void run() {
				setContentView(t3);	
			}
		});
		pause(3000);
		startActivity(new Intent(this, MenuActivity.class));
    	// Finishing removes the intro from the back stack, so back from the menu does not return
    	// here.
    	finish();
	}
    
    private void pause(long t) {
	    try{ Thread.sleep(t); } catch(Exception e) {}
	}
    
    public void onBackPressed() {
    	Music.stopStartMelody();
    	System.exit(0);
    }
}
