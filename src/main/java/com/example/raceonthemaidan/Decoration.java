/*
 * Scrolls a track leftward using two copies of one bitmap laid end to end along the bottom of the
 * display; a thread shifts both by speed pixels every 10 ms, and paint draws them wherever they
 * stand.
 */
package com.example.raceonthemaidan;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Display;

public class Decoration implements Runnable {
	
	private LayerSprite track1;
	private LayerSprite track11;
	private volatile boolean sleeping;
	private int speed;
	private Display d;
	
	public Decoration(Resources r, Display d, Bitmap b) {
	    this.d = d;
	    speed = 1;
		track1 = new LayerSprite(b);
		track1.setPosition(0, d.getHeight()-track1.getHeight());
		track11 = new LayerSprite(b);
		track11.setPosition(track11.getWidth(), d.getHeight()-track11.getHeight());
		sleeping = false;
	}
	
	public void start() {
        sleeping = false; 
        new Thread(this).start();  
    }
	
	public void downSpeed() {
	    if(speed > 1) speed--;
	}
		
	public void upSpeed() {
	    if(speed < 5) speed++;
	}
	
	public void stop() { 
	    sleeping = true; 
	}
	
	public void run() {
		while(!sleeping) {
			track1.move(-speed, 0);
			track11.move(-speed, 0);
			// A copy that has fully left the screen jumps to x equal to its width; at speed 1 and
			// width 800 it reaches -800 just as the other copy reaches 0.
			if(track1.getX()<=-track1.getWidth()) track1.setPosition(track1.getWidth(), track1.getY()); 
			if(track11.getX()<=-track11.getWidth()) track11.setPosition(track11.getWidth(), track11.getY());
			pause(10);
		}
	}

	private void pause(long t) {
	    try{ Thread.sleep(t); } catch(Exception e) {}
	}
	
	public void paint(Canvas c) {
		track1.paint(c);
		track11.paint(c);		
	}

}
