/*
 * A sprite moved leftward by its own thread, speed pixels every 10 ms, advancing its animation
 * each step. It is placed just off the right edge in one of two randomly chosen lanes at
 * construction, again after drifting more than 100 pixels past the left edge, and again on
 * newPosition.
 */
package com.example.raceonthemaidan;

import android.graphics.Bitmap;
import android.view.Display;

import java.util.Random;

public class Obstacle extends LayerSprite implements Runnable {
	
	private int speed;
	private volatile boolean sleeping;
	private Display d;
	private Random rnd;
	
	public Obstacle(Bitmap[] b, Display display) {
		super(b);
		int[] seq = new int[20];
		// The 20-step sequence holds frame 0 for ten steps and frame 1 for ten.
		seq[10]=1;seq[11]=1;seq[12]=1;seq[13]=1;seq[14]=1;seq[15]=1;seq[16]=1;seq[17]=1;seq[18]=1;seq[19]=1;
		setFrameSequence(seq);
		setFrame(0);
		d = display;
		speed = 1;
		sleeping = false;
		rnd = new Random();
		switch(rnd.nextInt(2)){
    	  // Lane 0 sits 30 pixels and lane 1 five pixels above the bottom edge; x is the display
    	  // width plus 0 to 99.
    	  case 0: setPosition(d.getWidth()+rnd.nextInt(100), d.getHeight()-30-getHeight());
    	          break;
    	  case 1: setPosition(d.getWidth()+rnd.nextInt(100), d.getHeight()-5-getHeight());
    	          break;
     	}
	}
    public void start() {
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
    
    public void newPosition() {
    	switch(rnd.nextInt(2)){
    	  case 0: setPosition(d.getWidth()+rnd.nextInt(100), d.getHeight()-30-getHeight());
    	          break;
    	  case 1: setPosition(d.getWidth()+rnd.nextInt(100), d.getHeight()-5-getHeight());
    	          break;
     	}
    }
	
	public void run() {
        	while(!sleeping) {
        	 move(-speed, 0);
        	 nextFrame();
        	 if(getX()<-100) {
        		switch(rnd.nextInt(2)){
        		 case 0: setPosition(d.getWidth()+rnd.nextInt(100), d.getHeight()-30-getHeight());
        		         break;
        		 case 1: setPosition(d.getWidth()+rnd.nextInt(100), d.getHeight()-5-getHeight());
        		 	     break;
        		}
        	 }
        	 pause(10);
       	}
	}
	
	private void pause(long t) {
	    try{ Thread.sleep(t); } catch(Exception e) {}
	}

}
