package com.example.raceonthemaidan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** A screen-sized canvas of real pixels that keeps the texts and bitmaps drawn on it. */
class Drawn extends Canvas {

	final Bitmap screen;
	final List<String> texts = new ArrayList<>();
	final List<Bitmap> bitmaps = new ArrayList<>();
	final List<Float> lefts = new ArrayList<>();

	Drawn(View v) {
		this(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
		v.draw(this);
	}

	Drawn(Bitmap b) {
		super(b);
		screen = b;
	}

	@Override
	public void drawText(String text, float x, float y, Paint paint) {
		texts.add(text);
		super.drawText(text, x, y, paint);
	}

	@Override
	public void drawBitmap(Bitmap b, float left, float top, Paint paint) {
		bitmaps.add(b);
		lefts.add(left);
		super.drawBitmap(b, left, top, paint);
	}

	/** How many bitmaps drawn here have the pixels of that drawable. */
	long shows(int drawable) {
		Bitmap r = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable);
		return bitmaps.stream().filter(r::sameAs).count();
	}
}
