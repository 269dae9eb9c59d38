/*
 * Checks LayerSprite, Decoration and Obstacle directly, on solid red bitmaps drawn into Drawn
 * canvases. The display from the app context supplies the screen size that the track and the
 * obstacle use.
 */
package com.example.raceonthemaidan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Display;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the races rest on: sprite frames, collisions and rotation, the track and respawns. */
@RunWith(RobolectricTestRunner.class)
public class SpriteTest {

	private final Display display = ((WindowManager) RuntimeEnvironment.getApplication()
			.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

	private static Bitmap bitmap(int w, int h) {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		// Red makes drawn pixels differ from the transparent 0 of a new bitmap.
		b.eraseColor(Color.RED);
		return b;
	}

	@Test
	public void theFrameSequenceIsWalkedRound() {
		Bitmap a = bitmap(10, 10), b = bitmap(10, 10);
		LayerSprite s = new LayerSprite(new Bitmap[]{ a, b });
		s.setFrameSequence(new int[]{ 0, 0, 1 });
		// The sequence 0, 0, 1 shows a, a, b, then (2+1) % 3 = 0 brings a back.
		Bitmap[] expected = { a, a, b, a };
		for(Bitmap e : expected) {
			// A fresh canvas each step makes bitmaps.get(0) the one painted in that step.
			Drawn d = new Drawn(bitmap(10, 10));
			s.paint(d);
			assertSame(e, d.bitmaps.get(0));
			s.nextFrame();
		}
	}

	@Test
	public void collisionRectanglesMustOverlap() {
		LayerSprite car = new LayerSprite(bitmap(140, 70));
		// At (100, 100) the car collides over x 100 to 240 and y 144 to 154. A coin at (120, 125)
		// covers y 125 to 149 and overlaps it. At y 154 the coin's top only touches the car's
		// bottom. At x 240 the coin's left edge only touches the car's right edge.
		car.defineCollisionRectangle(new Rect(0, 44, 140, 54));
		LayerSprite coin = new LayerSprite(bitmap(40, 24));
		car.setPosition(100, 100);
		coin.setPosition(120, 125);
		assertTrue(car.collidesWith(coin, false));
		coin.setPosition(120, 154);
		assertFalse(car.collidesWith(coin, false));
		coin.setPosition(240, 125);
		assertFalse(car.collidesWith(coin, false));
	}

	@Test
	public void rotationAddsUpAboutTheCentre() {
		LayerSprite bar = new LayerSprite(bitmap(20, 4));
		// The bar spans x 10 to 30 and y 18 to 22, about the centre (20, 20). Two 45-degree turns
		// stand it upright over x 18 to 22 and y 10 to 30, so (20, 12) is red and (12, 20) is
		// empty.
		bar.setPosition(10, 18);
		bar.rotate(45);
		bar.rotate(45);
		Drawn d = new Drawn(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
		bar.paint(d);
		assertEquals(Color.RED, d.screen.getPixel(20, 12));
		assertEquals(0, d.screen.getPixel(12, 20));
	}

	@Test
	public void theTrackWrapsWithoutAGap() throws Exception {
		Decoration track = new Decoration(null, display, bitmap(100, 10));
		track.start();
		Thread.sleep(1500);
		track.stop();
		// The 50 ms pause lets the track stop moving before it is painted.
		Thread.sleep(50);
		Drawn d = new Drawn(bitmap(800, 480));
		track.paint(d);
		float first = d.lefts.get(0), second = d.lefts.get(1);
		// The first copy is drawn one bitmap width, 100, to the right of the second, and the
		// second starts within one width left of 0, so no gap opens.
		assertTrue(first > second);
		assertEquals(100, first-second, 0);
		assertTrue(second <= 0 && second > -100);
	}

	@Test
	public void anObstacleRespawnsPastTheRightEdgeInALane() throws Exception {
		Obstacle o = new Obstacle(new Bitmap[]{ bitmap(50, 100), bitmap(50, 100) }, display);
		// At x -97 the 50-wide obstacle is nearly off the left edge. The loop tracks the least x
		// until the y leaves 0, which marks the respawn.
		o.setPosition(-97, 0);
		o.start();
		int least = 0;
		while(o.getY() == 0) {
			least = Math.min(least, o.getX());
			Thread.sleep(1);
		}
		o.stop();
		// The obstacle must reach -100 before it respawns. The new x must lie within 5 px left to
		// 100 px right of the right edge, and the new y must be one of two lanes, for example 350
		// or 375 on a 480-high screen.
		assertEquals(-100, least);
		assertTrue(o.getX() > display.getWidth()-5 && o.getX() < display.getWidth()+100);
		assertTrue(o.getY() == display.getHeight()-130 || o.getY() == display.getHeight()-105);
	}
}
