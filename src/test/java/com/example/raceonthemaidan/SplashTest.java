/*
 * Starts the app as the launcher does and polls the screen every 10 ms for up to 20 s. Each screen
 * is recorded once, the first time it is seen, with its background, the time since the start and
 * whether the first player is playing. The test then checks the order of the views, the gaps
 * between them, the melody and that the splash finished. A second test presses Back during the
 * splash, and the melody must stop and the app must exit with status 0.
 */
package com.example.raceonthemaidan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The splash, and Back on it. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	private final Phone phone = new Phone();

	@After
	public void letExit() {
		System.setSecurityManager(null);
	}

	@Test
	public void fourViewsInTurnThenTheMenu() {
		phone.start();
		Activity splash = phone.front;
		List<String> seen = new ArrayList<>();
		List<Object> backgrounds = new ArrayList<>();
		List<Long> at = new ArrayList<>();
		List<Boolean> melody = new ArrayList<>();
		long start = System.currentTimeMillis();
		// The loop ends after five distinct screens, or at 20 s if a screen never comes.
		while(seen.size() < 5 && System.currentTimeMillis() < start+20000) {
			phone.run(10);
			if(!seen.contains(phone.screen())) {
				seen.add(phone.screen());
				Drawable d = phone.shown().getBackground();
				// A colour and a resource id are both boxed as Integer, so a single list compares
				// against the expected list.
				backgrounds.add(d instanceof ColorDrawable ? ((ColorDrawable) d).getColor() : shadowOf(d).getCreatedFromResId());
				at.add(System.currentTimeMillis()-start);
				melody.add(phone.players.get(0).isPlaying());
			}
		}
		assertEquals(Arrays.asList("HeadbandActivity TextView \"\"",
				"HeadbandActivity TextView \"Иван Петров\"",
				"HeadbandActivity TextView \"и повар представляют\"",
				"HeadbandActivity TextView \"Гонки на Майдане\"",
				"MenuActivity LinearLayout"), seen);
		assertEquals(Arrays.asList(R.drawable.plus18, Color.WHITE, R.drawable.zastawka2, R.drawable.bgmenu,
				R.drawable.bgmenu), backgrounds);
		long[] seconds = {0, 5000, 3000, 3000, 3000};
		// Each gap may be off by 700 ms, so the second view must come 4300 to 5700 ms after the
		// first.
		for(int i=1; i<5; i++) assertEquals(seconds[i], at.get(i)-at.get(i-1), 700);
		// The melody is not yet playing on the first view, and it plays from the second view on.
		assertEquals(Arrays.asList(false, true, true, true, true), melody);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backStopsTheMelodyAndEndsTheProgram() {
		Phone.keepAlive();
		phone.start();
		// At 5.5 s the second view is shown, so the melody is already playing.
		phone.run(5500);
		assertTrue(phone.players.get(0).isPlaying());
		try {
			phone.back();
		} catch(SecurityException e) {
		}
		assertEquals(Integer.valueOf(0), Phone.exit);
		assertFalse(phone.players.get(0).isPlaying());
	}
}
