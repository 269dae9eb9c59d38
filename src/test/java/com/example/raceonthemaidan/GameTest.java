/*
 * Drives the whole game through Phone. Before each test it starts the app, waits out the splash
 * until the menu is in front, keeps the four media players in the order they were made, and clicks
 * the first menu button to enter level one. The tests then steer the race by moving sprites, which
 * they read by reflection from the shown view, and check the drawing, the counter text, the music
 * and each change of screen. After each test, a game that is still running is crashed and the exit
 * guard is removed.
 */
package com.example.raceonthemaidan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The two race levels and the credits, from the menu that the splash opens. The test reaches the
 * sprites by reflection only to hold the obstacle away, or to set the coin or the obstacle in the
 * car's lane in front of it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	private final Phone phone = new Phone();
	private MediaPlayer start, level1, level2, end;

	@Before
	public void play() {
		// keepAlive must come before start, so an exit the app asks for is recorded in Phone.exit
		// and thrown instead of ending the test run.
		Phone.keepAlive();
		phone.start();
		// SplashTest expects the splash views to change after about 5, 3, 3 and 3 seconds, 14 s in
		// all, so 15 s of real time reaches the menu.
		phone.run(15000);
		assertTrue(phone.front instanceof MenuActivity);
		// The indices follow the order in which the app created its players, as Phone's create
		// listener records them; the assertions below fix which one plays when.
		start = phone.players.get(0);
		level1 = phone.players.get(1);
		level2 = phone.players.get(2);
		end = phone.players.get(3);
		((ViewGroup) phone.shown()).getChildAt(0).performClick();
		phone.run(50);
	}

	/** A game still running ends in a loss, so that none of its threads outlives the test. */
	@After
	public void stopTheGame() {
		if(phone.shown() instanceof GameView || phone.shown() instanceof GameView2) {
			// lost waits 2200 ms after the loss text before it expects the menu, so 2500 ms leaves
			// the game ended and the menu back.
			crash();
			phone.run(2500);
		}
		System.setSecurityManager(null);
	}

	@Test
	public void levelOneShowsTheRace() {
		assertTrue(phone.shown() instanceof GameView);
		assertFalse(start.isPlaying());
		assertTrue(level1.isPlaying() && level1.isLooping());
		Drawn d = new Drawn(phone.shown());
		// The track is drawn as two copies side by side so that it wraps, hence two; the obstacle
		// and the car each show one of their two frames.
		assertEquals(2, d.shows(R.drawable.track1));
		assertEquals(1, d.shows(R.drawable.kupura));
		assertEquals(1, d.shows(R.drawable.nikita1)+d.shows(R.drawable.nikita2));
		assertEquals(1, d.shows(R.drawable.auto)+d.shows(R.drawable.auto2));
		assertEquals(2, d.shows(R.drawable.wheel));
		assertTrue(d.texts.contains("Косарей: 0"));
		// The car starts at (330, 410); a tap moves it to y 380 and the next one moves it back.
		assertEquals(330, car().getX());
		assertEquals(410, car().getY());
		assertTrue(sprite("money").getX() > 700 && sprite("nikita").getX() > 700);
	}

	@Test
	public void aTouchChangesTheLane() {
		holdTheObstacleAway();
		phone.tap(100, 100);
		phone.run(700);
		assertEquals(380, car().getY());
		phone.tap(100, 100);
		phone.run(700);
		assertEquals(410, car().getY());
	}

	@Test
	public void aCoinInTheCarsLaneCounts() {
		holdTheObstacleAway();
		LayerSprite coin = sprite("money");
		// With the car at (330, 410) and width w, the coin goes to (330+w+20, 450).
		coin.setPosition(car().getX()+car().getWidth()+20, car().getY()+40);
		phone.run(700);
		// An x above 650 means the coin was put back to the right, not still near where it was
		// set.
		assertTrue(coin.getX() > 650);
		assertTrue(new Drawn(phone.shown()).texts.contains("Косарей: 1"));
	}

	@Test
	public void theObstacleEndsTheGame() {
		holdTheObstacleAway();
		// One coin, so the loss text must carry 1.
		collect(1);
		crash();
		phone.run(300);
		Drawn d = new Drawn(phone.shown());
		// Over the next 300 ms, positions and drawn lefts must not change, so the race has
		// stopped.
		int coin = sprite("money").getX();
		int obstacle = sprite("nikita").getX();
		phone.run(300);
		assertEquals(coin, sprite("money").getX());
		assertEquals(obstacle, sprite("nikita").getX());
		assertEquals(d.lefts, new Drawn(phone.shown()).lefts);
		lost(1, level1);
	}

	@Test
	public void fiftyCoinsWinLevelOne() {
		winLevelOne();
		assertFalse(level1.isPlaying());
		assertTrue(level2.isPlaying() && level2.isLooping());
	}

	@Test
	public void levelTwoIsRacedTheSameWay() {
		winLevelOne();
		Drawn d = new Drawn(phone.shown());
		assertEquals(2, d.shows(R.drawable.track2));
		assertEquals(1, d.shows(R.drawable.kupura));
		assertEquals(1, d.shows(R.drawable.powar1)+d.shows(R.drawable.powar2));
		assertEquals(1, d.shows(R.drawable.auto)+d.shows(R.drawable.auto2));
		assertTrue(d.texts.contains("Косарей: 0"));
		holdTheObstacleAway();
		collect(2);
		crash();
		phone.run(300);
		lost(2, level2);
	}

	@Test
	public void fiftyCoinsInLevelTwoShowTheCredits() {
		winLevelOne();
		holdTheObstacleAway();
		collect(50);
		phone.run(100);
		// The win text shows first, and the credits follow within 2500 ms.
		assertTrue(new Drawn(phone.shown()).texts.contains("Вы прошли 2 уровень"));
		phone.run(2500);
		TextView titres = (TextView) phone.shown();
		assertTrue(titres.getText().toString().startsWith("Вы прошли игру."));
		assertEquals(R.drawable.bginfo, shadowOf(titres.getBackground()).getCreatedFromResId());
		assertFalse(level2.isPlaying());
		assertTrue(end.isPlaying());
		// The lambda can only write to an effectively final holder, so the array carries out the
		// thread that scrolled.
		Thread[] scroller = new Thread[1];
		titres.setOnScrollChangeListener((v, x, y, oldX, oldY) -> scroller[0] = Thread.currentThread());
		phone.run(1000);
		int scroll = titres.getScrollY();
		phone.run(1000);
		assertTrue(titres.getScrollY() > scroll);
		assertEquals(Looper.getMainLooper().getThread(), scroller[0]);
		// Polls in 1 s steps for up to 100 s until the app asks to exit, which must be with status
		// 0.
		for(int s=0; Phone.exit == null && s < 100; s++) phone.run(1000);
		assertEquals(Integer.valueOf(0), Phone.exit);
	}

	private void winLevelOne() {
		holdTheObstacleAway();
		collect(50);
		phone.run(100);
		Drawn d = new Drawn(phone.shown());
		assertTrue(d.texts.contains("Косарей: 50"));
		assertTrue(d.texts.contains("Вы прошли 1 уровень"));
		// The level-one view must still be shown 2.7 s after the win, and level two must be in
		// front within a further second.
		phone.run(2700);
		assertTrue(phone.shown() instanceof GameView);
		phone.run(1000);
		assertTrue(phone.shown() instanceof GameView2);
	}

	/** After a crash: the loss shows, then the menu is back, the level stops and the start plays. */
	private void lost(int coins, MediaPlayer level) {
		assertTrue(new Drawn(phone.shown()).texts.contains("Вы проебали "+coins+" косарей"));
		// After 2200 ms the menu layout must be back.
		phone.run(2200);
		assertTrue(phone.shown() instanceof LinearLayout);
		assertFalse(level.isPlaying());
		assertTrue(start.isPlaying());
	}

	/** Sets the coin in the car's lane just in front of it, n times, each after the last is taken. */
	private void collect(int n) {
		LayerSprite coin = sprite("money");
		for(int i=0; i<n; i++) {
			// The coin is set exactly at the car's right edge, so the inner loop ends once its x
			// passes that edge again, that is, once it has been taken and put back. Each run(5)
			// lasts at least 5 ms, so the t < 100 bound fails a coin that is not taken within at
			// least half a second.
			coin.setPosition(car().getX()+car().getWidth(), car().getY()+40);
			for(int t=0; coin.getX() <= car().getX()+car().getWidth(); t++) {
				assertTrue(t < 100);
				phone.run(5);
			}
		}
	}

	private void holdTheObstacleAway() {
		LayerSprite obstacle = sprite("nikita");
		// x 5000 is far past the right of the 800-pixel screen; y is kept so the obstacle stays in
		// its lane.
		obstacle.setPosition(5000, obstacle.getY());
	}

	/** Sets the obstacle in the car's lane just in front of it. */
	private void crash() {
		LayerSprite obstacle = sprite("nikita");
		// The obstacle's bottom edge lands 65 px below the car's top: with the car at y 410, the
		// bottom is at 475.
		obstacle.setPosition(car().getX()+car().getWidth(), car().getY()+65-obstacle.getHeight());
	}

	private LayerSprite car() {
		return sprite("auto");
	}

	private LayerSprite sprite(String name) {
		try {
			// The names must match private fields of the shown view's class; a missing one turns
			// into an AssertionError, so the test fails.
			Field f = phone.shown().getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (LayerSprite) f.get(phone.shown());
		} catch(ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
