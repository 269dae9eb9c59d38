/*
 * Launches MenuActivity directly, without the splash, and checks its window, background and three
 * buttons, the about screen and the two ways out. keepAlive runs before each test, so an exit is
 * recorded in Phone.exit and thrown as a SecurityException instead of ending the run. The guard is
 * removed after each test.
 */
package com.example.raceonthemaidan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

/** The main menu, the about screen and the exit. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private final Phone phone = new Phone();
	private ViewGroup menu;

	@Before
	public void openMenu() {
		Phone.keepAlive();
		// Launching the menu directly skips the splash and its 14 seconds.
		phone.launch(new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class));
		menu = (ViewGroup) phone.shown();
	}

	@After
	public void letExit() {
		System.setSecurityManager(null);
	}

	@Test
	public void threeButtonsOnTheMenuBackground() {
		// The window must be landscape, without an action bar, and fullscreen.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, phone.front.getRequestedOrientation());
		assertNull(phone.front.getActionBar());
		assertTrue((phone.front.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(R.drawable.bgmenu, shadowOf(menu.getBackground()).getCreatedFromResId());
		String[] texts = {"Игра", "Об игре", "Выход"};
		assertEquals(3, menu.getChildCount());
		for(int i=0; i<3; i++) {
			TextView b = (TextView) menu.getChildAt(i);
			assertEquals(texts[i], b.getText().toString());
			assertEquals(Color.BLACK, b.getCurrentTextColor());
			assertEquals(R.drawable.kupuramenu, shadowOf(b.getBackground()).getCreatedFromResId());
		}
		assertTrue(phone.front.onCreateOptionsMenu(new RoboMenu(phone.front)));
	}

	@Test
	public void aboutShowsTheInfoUntilTapped() {
		// The second button shows the info text in place of the menu.
		menu.getChildAt(1).performClick();
		TextView info = (TextView) phone.shown();
		assertTrue(info.getText().toString().startsWith("Игра 'гонки на Майдане', автор: Иван Петров"));
		assertEquals(Color.WHITE, info.getCurrentTextColor());
		assertEquals(R.drawable.bginfo, shadowOf(info.getBackground()).getCreatedFromResId());
		info.performClick();
		// assertSame requires the very same menu view object to return, not a rebuilt one.
		assertSame(menu, phone.shown());
	}

	@Test
	public void exitAndBackEndTheProgram() {
		// Both the exit button and Back must ask to exit with status 0.
		assertExits(() -> menu.getChildAt(2).performClick());
		assertExits(phone::back);
	}

	private static void assertExits(Runnable action) {
		// Clearing exit first keeps a status left by the earlier action from passing this check.
		// The SecurityException that keepAlive's guard throws is swallowed, because only the
		// recorded status counts.
		Phone.exit = null;
		try {
			action.run();
		} catch(SecurityException e) {
		}
		assertEquals(Integer.valueOf(0), Phone.exit);
	}
}
