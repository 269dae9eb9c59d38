package com.example.raceonthemaidan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Stand-in for the phone and its user, not part of the game. Its screen, landscape 800 x 480 with
 * real pixels, is set in robolectric.properties. It starts the manifest's launcher activity, runs
 * the main looper in step with real time, launches each activity the app starts and plays the
 * actions of -Dplay: "wait SECONDS", "tap X Y", "back", "shot NAME". The tests use it as their
 * device. When the app ends itself, the program ends with it.
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {

	/** The activity in front. */
	Activity front;
	private String shown = "";
	/** The players the app makes, in their order. */
	final List<MediaPlayer> players = new ArrayList<>();
	/** For the tests: the status the app last asked to exit with. */
	static Integer exit;

	/** For the tests: the app's exit is recorded and thrown as a SecurityException instead. */
	static void keepAlive() {
		exit = null;
		System.setSecurityManager(new SecurityManager() {
			@Override public void checkPermission(Permission p) {}
			@Override public void checkExit(int status) {
				exit = status;
				throw new SecurityException("exit "+status);
			}
		});
	}

	/** Lets every sound play, then launches the app as the launcher does. */
	void start() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		launch(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
	}

	void launch(Intent intent) {
		try {
			front = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class), intent).setup().get();
		} catch(ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs the main looper for ms of real time, launching what the app starts. */
	void run(long ms) {
		for(long end = System.currentTimeMillis()+ms; System.currentTimeMillis() < end; ) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if(next != null) launch(next);
			if(!screen().equals(shown)) System.out.println(shown = screen());
			try { Thread.sleep(5); } catch(InterruptedException e) { return; }
		}
	}

	/** The activity in front, the view it shows and that view's text. */
	String screen() {
		View v = shown();
		return front.getClass().getSimpleName()+" "+v.getClass().getSimpleName()
				+(v instanceof TextView ? " \""+((TextView) v).getText()+"\"" : "");
	}

	/** The view the activity in front shows. */
	View shown() {
		return ((ViewGroup) front.findViewById(android.R.id.content)).getChildAt(0);
	}

	void tap(int x, int y) {
		long t = SystemClock.uptimeMillis();
		front.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		front.dispatchTouchEvent(MotionEvent.obtain(t, t+50, MotionEvent.ACTION_UP, x, y, 0));
		run(100);
	}

	void back() {
		front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		run(100);
	}

	void shot(String name) throws Exception {
		View screen = front.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(b));
		new File("target/screens").mkdirs();
		try(FileOutputStream out = new FileOutputStream("target/screens/"+name+".png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void play() throws Exception {
		String[][] actions = script(System.getProperty("play", ""));
		start();
		for(String[] a : actions) {
			switch(a[0]) {
				case "wait": run((long) (Double.parseDouble(a[1])*1000)); break;
				case "tap": tap(Integer.parseInt(a[1]), Integer.parseInt(a[2])); break;
				case "back": back(); break;
				case "shot": shot(a[1]); break;
			}
			System.out.println(a[0]+": "+screen());
		}
	}

	/** The actions, each checked before the phone starts; a bad one ends the program. */
	private static String[][] script(String play) {
		String[] parts = play.trim().isEmpty() ? new String[0] : play.split(";");
		String[][] actions = new String[parts.length][];
		for(int i=0; i<parts.length; i++) {
			String[] a = actions[i] = parts[i].trim().split("\\s+");
			boolean ok;
			try {
				switch(a[0]) {
					case "wait": ok = a.length == 2 && Double.parseDouble(a[1]) >= 0; break;
					case "tap": ok = a.length == 3 && Integer.parseInt(a[1]) >= 0 && Integer.parseInt(a[2]) >= 0; break;
					case "back": ok = a.length == 1; break;
					case "shot": ok = a.length == 2; break;
					default: ok = false;
				}
			} catch(NumberFormatException e) {
				ok = false;
			}
			if(!ok) {
				System.out.println("bad action \""+parts[i].trim()+"\": give wait SECONDS, tap X Y, back or shot NAME");
				System.exit(2);
			}
		}
		return actions;
	}
}
