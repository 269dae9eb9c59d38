/*
 * Runs level two in the same way as level one, with the second track, the powar images as the
 * obstacle and its own collision band. A background thread checks for collisions every 10 ms while
 * each sprite moves on its own thread. A hit returns to the menu and restarts the start melody;
 * reaching 50 kosarei stops the level two melody and starts the titles instead of another level.
 */
package com.example.raceonthemaidan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

public class GameView2 extends View implements View.OnTouchListener, Runnable  {
	
	private Display d;
	private Auto auto;
	private Decoration decoration;
	private Obstacle nikita;
	private Obstacle money;
	private int kosarei;
	private volatile boolean sleeping;
	
	public GameView2(Context context, Display d) {
		super(context);
		setOnTouchListener(this);
		this.d = d;
		auto = new Auto( new Bitmap[]{BitmapFactory.decodeResource(getResources(), R.drawable.auto), BitmapFactory.decodeResource(getResources(), R.drawable.auto2) }, 
				BitmapFactory.decodeResource(getResources(), R.drawable.wheel) );
		// Same bottom lane value that onTouch checks; a car caught mid-move matches neither lane,
		// so a touch then sets moveDown.
		auto.setPosition(d.getWidth()/2-70, d.getHeight()-70);
		auto.defineCollisionRectangle(new Rect(0, 44, auto.getWidth(), 54));
		auto.start();
		decoration = new Decoration(getResources(), d, 
				BitmapFactory.decodeResource(getResources(), R.drawable.track2) );
		decoration.start();
		money = new Obstacle(new Bitmap[]{ BitmapFactory.decodeResource(getResources(), R.drawable.kupura), BitmapFactory.decodeResource(getResources(), R.drawable.kupura) }, d);
		money.start();
		nikita = new Obstacle(new Bitmap[]{ BitmapFactory.decodeResource(getResources(), R.drawable.powar1), BitmapFactory.decodeResource(getResources(), R.drawable.powar2) }, d);
		// The obstacle's Rect spans its full width and rows 69 to 90, unlike level one's 79 to
		// 100.
		nikita.defineCollisionRectangle(new Rect(0, 69, nikita.getWidth(), 90));
		nikita.start();
		kosarei = 0;
		new Thread(this).start();
	}
	
	  @Override
	  public void onDraw(Canvas c) {
		    super.onDraw(c);
		    decoration.paint(c);
		    money.paint(c);
		    if(auto.getY()<nikita.getY()+30) {
				auto.paint(c);
				nikita.paint(c);
			} else {
				nikita.paint(c);
				auto.paint(c);
			}
		    Paint pnt = new Paint();
		    pnt.setTextSize(30);
		    pnt.setColor(Color.BLACK);
		    pnt.setTextAlign(Paint.Align.CENTER);
		    c.drawText("Косарей: "+kosarei,(d.getWidth())/2, 35, pnt);
		    // The loss text depends on run having set sleeping; at exactly 50 the level text is
		    // shown instead.
		    if(sleeping && kosarei!=50) {
		    	pnt.setTextSize(d.getHeight()/10);
		   	    c.drawText("Вы проебали "+kosarei+" косарей", d.getWidth()/2, 100, pnt);
		    }
		    if(kosarei==50) {
		    	pnt.setTextSize(d.getHeight()/10);
		    	c.drawText("Вы прошли 2 уровень", d.getWidth()/2, 100, pnt);
		    }
		    invalidate();
	  }


	  @Override
	  public boolean onTouch(View v, MotionEvent evt) {
		    if(auto.getY() == d.getHeight()-70) auto.moveUp();
		    else auto.moveDown();
		    return false;
	  }
	  public void run() {
		  sleeping = false;
		  while(!sleeping) {
			  try {
				  Thread.sleep(10);
				  // Each pickup adds one and respawns the money 0 to 99 pixels past the right
				  // edge, so kosarei climbs by exactly one and meets 50 exactly.
				  if(auto.collidesWith(money, false)) { kosarei++; money.newPosition(); }
				  if(auto.collidesWith(nikita, false)) { auto.stop(); nikita.stop(); decoration.stop(); money.stop(); sleeping = true;
				              Thread.sleep(2000);
				              MenuActivity.link.runOnUiThread(new Runnable() {
				              public void run() {
				              MenuActivity.link.setContentView(MenuActivity.link.ll);
				                          }
				               });
				  Music.stopLevel2Melody();
				  Music.playStartMelody();
				  }
				  // Stopping every sprite and setting sleeping before the 2 s wait freezes the
				  // last frame with the win text, and the loop exits after this pass.
				  if(kosarei==50) { auto.stop(); nikita.stop(); decoration.stop(); money.stop(); sleeping = true;
				                    Thread.sleep(2000);
				                    Music.stopLevel2Melody();
				                    MenuActivity.link.runOnUiThread(new Runnable(){
				                    	public void run() {
				                    		new TitreActivity(MenuActivity.link, d).startTitres(MenuActivity.link);
				                            Music.playTitreMelody();			                    		
				                    	}
				                    });				                               
				  }
			  } catch(Exception ex) {}
		  }
	 }
}
