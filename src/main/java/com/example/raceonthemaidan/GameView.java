/*
 * Runs level one: the constructor builds the car, the scrolling track, a money sprite and the
 * nikita obstacle, starts a thread for each, and starts its own thread that checks for collisions
 * every 10 ms. onDraw repaints everything while the sprite threads move the pieces, and touches
 * toggle the car between its two lanes. The level ends on contact with nikita, which returns to
 * the menu, or at 50 kosarei, which switches to GameView2; both paths stop every sprite thread
 * first.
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

public class GameView extends View implements View.OnTouchListener, Runnable  {
	
	private Display d;
	private Auto auto;
	private Decoration decoration;
	private Obstacle nikita;
	private Obstacle money;
	private int kosarei;
	private volatile boolean sleeping;
	
	public GameView(Context context, Display d) {
		super(context);
		setOnTouchListener(this);
		this.d = d;
		auto = new Auto( new Bitmap[]{ BitmapFactory.decodeResource(getResources(), R.drawable.auto), BitmapFactory.decodeResource(getResources(), R.drawable.auto2) }, 
				BitmapFactory.decodeResource(getResources(), R.drawable.wheel) );
		// The bottom lane sits 70 pixels above the bottom edge; onTouch compares against this same
		// value, so both must change together.
		auto.setPosition(d.getWidth()/2-70, d.getHeight()-70);
		auto.defineCollisionRectangle(new Rect(0, 44, auto.getWidth(), 54));
		auto.start();
		decoration = new Decoration(getResources(), d, 
				BitmapFactory.decodeResource(getResources(), R.drawable.track1) );
		decoration.start();
		money = new Obstacle(new Bitmap[]{ BitmapFactory.decodeResource(getResources(), R.drawable.kupura), BitmapFactory.decodeResource(getResources(), R.drawable.kupura) }, d);
		money.start();
		nikita = new Obstacle(new Bitmap[]{ BitmapFactory.decodeResource(getResources(), R.drawable.nikita1), BitmapFactory.decodeResource(getResources(), R.drawable.nikita2) }, d);
		nikita.defineCollisionRectangle(new Rect(0, 79, nikita.getWidth(), 100));
		nikita.start();
		kosarei = 0;
		new Thread(this).start();
	}
	
	  @Override
	  public void onDraw(Canvas c) {
		    super.onDraw(c);
		    decoration.paint(c);
		    money.paint(c);
		    // Paints the car first, so nikita overlaps it, while the car's top is above nikita's
		    // top plus 30; otherwise the car is painted over nikita.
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
		    // sleeping is set by run when the loop ends, so this loss text shows after a hit on
		    // nikita but not after reaching 50.
		    if(sleeping && kosarei!=50) {
		    	pnt.setTextSize(d.getHeight()/10);
		   	    c.drawText("Вы проебали "+kosarei+" косарей", d.getWidth()/2, 100, pnt);
		    }
		    if(kosarei==50) {
		    	pnt.setTextSize(d.getHeight()/10);
		    	c.drawText("Вы прошли 1 уровень", d.getWidth()/2, 100, pnt);
		    }
		    // Invalidating from onDraw schedules the next draw, so the screen keeps repainting
		    // while the sprites move on other threads.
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
			  // Any exception inside the loop, including an interrupted sleep, is swallowed and
			  // the loop goes on.
			  try {
				  Thread.sleep(10);
				  // Moving the money away at once keeps a single overlap from counting on several
				  // 10 ms ticks.
				  if(auto.collidesWith(money, false)) { kosarei++; money.newPosition(); }
				  if(auto.collidesWith(nikita, false)) { auto.stop(); nikita.stop(); decoration.stop(); money.stop(); sleeping = true;
				                               
				                               Thread.sleep(2000);
				                               // The content view may only be replaced on the UI
				                               // thread, so the swap back to the menu layout is
				                               // posted through the menu activity.
				                               MenuActivity.link.runOnUiThread(new Runnable() {
				                                   public void run() {
				                               MenuActivity.link.setContentView(MenuActivity.link.ll);
				                                   }
				                                });

				                               Music.stopLevel1Melody();
				                               Music.playStartMelody();
				           
				  }
				  if(kosarei==50) { auto.stop(); nikita.stop(); decoration.stop(); money.stop(); sleeping = true;
				                    Thread.sleep(3000);
				                    Music.stopLevel1Melody();
				                    Music.playLevel2Melody();
				                    MenuActivity.link.runOnUiThread(new Runnable() {
					                   public void run() {
					                      MenuActivity.link.setContentView(new GameView2(MenuActivity.link, d));
					                        }
					                   });				                               
				}
			  } catch(Exception ex) {}
		  }
	 }
}
