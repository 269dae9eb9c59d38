package com.example.raceonthemaidan;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Player car sprite; it animates its body and wheels and carries out lane changes on its own
 * thread, started by start().
 */
public class Auto extends LayerSprite implements Runnable {
	
	private int speed;
	private int live;
	private LayerSprite wheel1;
	private LayerSprite wheel2;
	private volatile boolean sleeping;
	/** Индикатор направления движения (вверх или вниз). */
	private int direction;
	private final int UP = 2;
	private final int DOWN = 8;
	private final int STOP = 0;
	
	public Auto(Bitmap[] b, Bitmap wheel) {
		super(b);
		// The sequence lists frame 0 for entries 0-13 and frame 1 for entries 14-19.
		int[] seq = new int[20];
		seq[14]=1;seq[15]=1;seq[16]=1;seq[17]=1;seq[18]=1;seq[19]=1;
		setFrameSequence(seq);
		wheel1 = new LayerSprite(wheel);
		wheel2 = new LayerSprite(wheel);
		// Wheel offsets are repeated in paint; change both places together.
		wheel1.setPosition(getX()+14, getY()+40);
		wheel2.setPosition(getX()+getWidth()-30, getY()+40);
		speed = 1;
		live  = 100;
		sleeping = false;
		direction = STOP;
	}
	
	public void start() {
	    new Thread(this).start();
	}
	
	public void downSpeed() {
	    if(speed > 1) speed--;
	}
		
	public void upSpeed() {
	    // Speed stays within 1..5, so wheels rotate by 5 to 25 per step.
	    if(speed < 5) speed++;
	}
	
	public void attack() {
	    live -= 10;
	}
	
	public void stop() { 
	    sleeping = true; 
	}
	
	public int getSpeed() { 
		return speed; 
	}
	
	public int getLive() { 
	    return live; 
	}
	
    public void moveDown() {
    	direction = DOWN;
    }
    
    public void moveUp() {
    	direction = UP;
    }
	    	
	public void paint(Canvas c) { 
		wheel1.setPosition((getX()+14), getY()+40);
		wheel2.setPosition(getX()+getWidth()-30, getY()+40);
		wheel1.paint(c); 
		wheel2.paint(c);
		super.paint(c);
	}
    
    /**
     * A pending lane change runs as 30 one-pixel steps 10 ms apart, about 300 ms, with the wheels
     * and frames paused. It resets to STOP, so one touch moves one lane: a move up as it begins,
     * so that a touch during it moves the car back down, and a move down once it is done.
     */
    public void run() {
    	while(!sleeping) {
    	    wheel1.rotate(speed*5);
    	    wheel2.rotate(speed*5);
    	    nextFrame();
    	    pause(10);
    	    if(direction == UP) {
    	    	direction = STOP;
    	    	for(int i=0; i<30; i++) {
    	    		move(0,-1);
    	    	    pause(10);
    	    	}
    	    }
    	    if(direction == DOWN) {
    	    	for(int i=0; i<30; i++) {
    	    	    move(0,1);
    	    	    pause(10);
    	    	}
    	    	direction = STOP;
    	    }
    	}	
    }
    
    private void pause(long t) {
	    try{ Thread.sleep(t); } catch(Exception e) {}
	}    
}
