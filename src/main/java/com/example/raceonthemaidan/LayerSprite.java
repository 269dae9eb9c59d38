package com.example.raceonthemaidan;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Sprite of one or more frames of the same size. It has a position, a frame sequence, a rotation
 * about its centre and a collision rectangle in its own coordinates. Positions are read and
 * written from several threads.
 */
public class LayerSprite {
	
	private Bitmap[] frames;
	private int[] sequence;
	private int frame;
	private int x, y;
	private int angle;
	private Rect collision;
	
	public LayerSprite(Bitmap[] b) {
		frames = b;
		sequence = new int[b.length];
		for(int i=0; i<b.length; i++) sequence[i] = i;
		// Without a defined rectangle the whole bitmap collides.
		collision = new Rect(0, 0, getWidth(), getHeight());
	}
	
	public LayerSprite(Bitmap b) {
		this(new Bitmap[]{ b });
	}
	
	public void setFrameSequence(int[] seq) {
		sequence = seq;
		frame = 0;
	}
	
	/** Chooses the entry of the frame sequence that is shown. */
	public void setFrame(int f) {
		frame = f;
	}
	
	/** Steps to the next entry of the frame sequence, back to the first after the last. */
	public void nextFrame() {
		frame = (frame+1) % sequence.length;
	}
	
	public synchronized void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}
	
	public synchronized void move(int dx, int dy) {
		x += dx;
		y += dy;
	}
	
	public synchronized int getX() {
		return x;
	}
	
	public synchronized int getY() {
		return y;
	}
	
	public int getWidth() {
		return frames[0].getWidth();
	}
	
	public int getHeight() {
		return frames[0].getHeight();
	}
	
	/** Turns the sprite a further d degrees about its centre. */
	public void rotate(int d) {
		angle = (angle+d) % 360;
	}
	
	public void defineCollisionRectangle(Rect r) {
		collision = r;
	}
	
	/**
	 * The collision rectangles of both sprites decide; pixelLevel is not used. Rectangles that only
	 * touch do not collide.
	 */
	public boolean collidesWith(LayerSprite s, boolean pixelLevel) {
		return Rect.intersects(area(), s.area());
	}
	
	private synchronized Rect area() {
		Rect r = new Rect(collision);
		r.offset(x, y);
		return r;
	}
	
	public synchronized void paint(Canvas c) {
		c.save();
		c.rotate(angle, x+getWidth()/2f, y+getHeight()/2f);
		c.drawBitmap(frames[sequence[frame]], x, y, null);
		c.restore();
	}
}
