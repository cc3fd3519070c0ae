/*
 * Draws one orbital box with a new Paint on each call: cyan and solid after setFilled(true), a
 * grey outline otherwise. The flag stays as set across draws until it is set again.
 */
package com.zalvarel.orbitor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * One orbital box of OrbitorSurface's diagram: solid when an electron fills it, an outline when
 * not.
 */
public class OrbitorRectangle {

	private boolean filled = false;

	public void setFilled(boolean filled) {
		this.filled = filled;
	}

	public void draw(Canvas canvas, int left, int top, int right, int bottom) {
		Paint paint = new Paint();
		if(filled) {
			paint.setColor(Color.CYAN);
			paint.setStyle(Paint.Style.FILL);
		} else {
			paint.setColor(Color.GRAY);
			paint.setStyle(Paint.Style.STROKE);
		}
		canvas.drawRect(left, top, right, bottom, paint);
	}
}
