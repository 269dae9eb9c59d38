/*
 * Builds the main menu from a horizontal row of three text views used as buttons, plus an info
 * screen, and handles taps on all four. It stores itself in the static link so the game views can
 * swap the content back to ll, or on to the next level, from their own threads. The first button
 * stops the start melody, starts the level one melody and replaces the menu with a new GameView,
 * whose constructor starts the game threads.
 */
package com.example.raceonthemaidan;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MenuActivity extends Activity implements View.OnClickListener {
	
	private TextView b1,b2,b3,info;
	private Display d;
	public static MenuActivity link;
	public LinearLayout ll;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// link is overwritten each time the activity is created, so it refers to the latest
		// instance.
		MenuActivity.link = this;
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
				              WindowManager.LayoutParams.FLAG_FULLSCREEN);
		d = getWindowManager().getDefaultDisplay();
		ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		ll.setGravity(Gravity.CENTER_HORIZONTAL); 
		// Top padding of one tenth of the display height pushes the buttons down; for example, 480
		// pixels high gives 48.
		ll.setPadding(2, d.getHeight()/10, 2, 0);
		b1 = new TextView(this);
		b1.setBackgroundResource(R.drawable.kupuramenu);
		b1.setTextSize(30);
		b1.setTextColor(Color.BLACK);
		b1.setText("Игра");
		b1.setGravity(Gravity.CENTER);
		b2 = new TextView(this);
		b2.setBackgroundResource(R.drawable.kupuramenu);
		b2.setTextSize(30);
		b2.setTextColor(Color.BLACK);
		b2.setText("Об игре");
		b2.setGravity(Gravity.CENTER);
		b3 = new TextView(this);
		b3.setBackgroundResource(R.drawable.kupuramenu);
		b3.setTextSize(30);
		b3.setTextColor(Color.BLACK);
		b3.setText("Выход");
		b3.setGravity(Gravity.CENTER);
		info = new TextView(this);
		info.setTextColor(Color.WHITE);
		info.setTextSize(30);
		info.setBackgroundResource(R.drawable.bginfo);
		info.setText("Игра 'гонки на Майдане', автор: Иван Петров, поддержка: http://support.example");
		ll.addView(b1);
		ll.addView(b2);
		ll.addView(b3);
		b1.setOnClickListener(this);
		b2.setOnClickListener(this);
		b3.setOnClickListener(this);
		// Tapping the info screen returns to ll, the same layout the game views restore after a
		// loss.
		info.setOnClickListener(this);
		ll.setBackgroundResource(R.drawable.bgmenu);
		setContentView(ll);
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}
	public void onBackPressed() {
    	System.exit(0);
    }
	
	@Override
	public void onClick(View v) {
		if(v==b1) { Music.stopStartMelody(); Music.playLevel1Melody();
		                       setContentView(new GameView(this, getWindowManager().getDefaultDisplay())); }
		if(v==b2) setContentView(info);
		if(v==b3) System.exit(0);
		if(v==info) setContentView(ll);
	}
}
