package com.example.raceonthemaidan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void firstView() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		Activity a = Robolectric.buildActivity(HeadbandActivity.class).setup().get();
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup content = a.findViewById(android.R.id.content);
		assertEquals(R.drawable.plus18, shadowOf(content.getChildAt(0).getBackground()).getCreatedFromResId());
	}
}
