package com.example.raceonthemaidan;

import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.widget.TextView;

public class TitreActivity implements Runnable {
	private TextView titres;
	private Display d;

	public TitreActivity(Context c, Display d) {
		super();
		titres=new TextView(c);
		titres.setBackgroundResource(R.drawable.bginfo);
		titres.setPadding(10, 10, 10, 10);
		titres.setGravity(Gravity.CENTER_HORIZONTAL);
		this.d=d;
		titres.setTextSize(30);
		titres.setTextColor(Color.WHITE);
		titres.append("Вы прошли игру.");
		titres.append("\n\n\n");
		titres.append("Автор игры: Иван Петров");
		titres.append("\n\n\n");
		titres.append("Графика: Иван Петров.");
		titres.append("\n\n\n");
		titres.append("Звук: Иван Петров.");
		titres.append("\n\n\n");
		titres.append("Программирование: Иван Петров.");
		titres.append("\n\n\n");
		titres.append("Поддержка: http://support.example\n");
		titres.append("2014 год.");
		titres.append("\n\n\n");
		titres.append("\n\n\n");
		titres.append("\n\n\n");
	}

	public void startTitres(MenuActivity a) {
		a.setContentView(titres);
		// The scrolling loop sleeps between steps, so it runs on its own thread instead of the UI
		// thread, and posts each step there, because views may only be changed there.
		new Thread(this).start();	
	}
	
	// Scrolls the credits across the screen, then exits the application.
	public void run(){
		try {
		// Starts at minus half the display height so the text first appears lower down, and stops
		// after the text height plus two display heights so it fully leaves the screen. With 50 ms
		// per step it moves 20 pixels a second.
		for(int i=-d.getHeight()/2; i<titres.getHeight()+d.getHeight()*2; i++){
		final int y = i;
		titres.post(new Runnable() { public void run() { titres.scrollTo(0, y); } });
		Thread.sleep(50);
		titres.postInvalidate();
		}
		Thread.sleep(2000);
		System.exit(0);
		}catch(Exception e){}
	}
}
