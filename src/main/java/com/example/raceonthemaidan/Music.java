package com.example.raceonthemaidan;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Holds the four melody players as shared static state; initialize must run first, since every
 * other method calls straight into a player created there.
 */
public class Music {

	private static MediaPlayer start, level1, level2, end;
	 
	public static void initialize(Context c) {
		start = MediaPlayer.create(c, R.raw.start);	 	
		level1 = MediaPlayer.create(c, R.raw.level1);
		// Both level melodies loop at 20 percent volume until paused.
		level1.setLooping(true);
		level1.setVolume(0.2f, 0.2f);
		level2 = MediaPlayer.create(c, R.raw.level2);
		level2.setLooping(true);
		level2.setVolume(0.2f, 0.2f);
		end = MediaPlayer.create(c, R.raw.titre);
	}
	
	public static void playStartMelody() {
		start.start();
	}
	
	public static void stopStartMelody() {
		// Rewinding after the pause makes the next playStartMelody begin from the top, whereas the
		// level stops only pause.
		if(start.isPlaying()) { start.pause(); start.seekTo(0); }		
	}
	
	public static void playLevel1Melody() {
		if(!level1.isPlaying()) level1.start();
		else level1.seekTo(0);
	}
	
	public static void stopLevel1Melody() {
		level1.pause();		
	}
	
	public static void playLevel2Melody() {
		if(!level2.isPlaying()) level2.start();
		else level2.seekTo(0);
	}
	
	public static void stopLevel2Melody() {
		level2.pause();
	}
	
	public static void playTitreMelody() {
		end.start();
	}
}
