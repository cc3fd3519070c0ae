/*
 * Draws an orbital-box diagram on a black background: 118 square slots in seven rows, with the
 * first atomNumber slots filled. onDraw rebuilds the slots, applies the 24 and 29 exceptions, and
 * places each slot by walking one running index through the row groups. It then calls
 * drawNumAndLetters for labels and status text. Both methods derive sizes from the canvas in the
 * same way. setAtomNumber invalidates the view, which triggers the next redraw.
 */
package com.zalvarel.orbitor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class OrbitorSurface extends SurfaceView {

	/**
	 * Number of slots to fill; 0 or less leaves every slot empty, and values above 118 fill all of
	 * them.
	 */
	private int atomNumber = 1;

	public OrbitorSurface(Context context) {
		super(context);
		// SurfaceView skips onDraw by default, so clearing this flag is what lets the view draw
		// here.
		setWillNotDraw(false);
	}

	public OrbitorSurface(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public OrbitorSurface(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Index order is row order: row 1 holds 0-1, row 2 2-9, row 3 10-17, row 4 18-35, row 5
		// 36-53, row 6 54-85 and row 7 86-117. Each row runs s, then f, d and p where present.
		OrbitorRectangle[] rectangle = new OrbitorRectangle[118];
		for(int i = 0; i < 118; i++) {
			rectangle[i] = new OrbitorRectangle();
			// For example, 22 fills indices 0-21: rows 1-3, both row-4 s slots and the first two
			// row-4 d slots.
			if(i < atomNumber) {
				rectangle[i].setFilled(true);
			}
		}
		//Chromium (24) and copper (29) move one electron from the second 4s slot into the 3d block
		if(atomNumber == 24) {
			// Indices 20-29 are the row-4 d group, so 24 fills its fifth slot and 29 its tenth.
			rectangle[19].setFilled(false);
			rectangle[24].setFilled(true);
		} else if(atomNumber == 29) {
			rectangle[19].setFilled(false);
			rectangle[29].setFilled(true);
		}
		int w = canvas.getWidth();
		int h = canvas.getHeight();
		canvas.drawColor(Color.BLACK);
		// Units are 1/304 of the width and 1/150 of the height, each at least 1. At width 1080,
		// wunit is 3, giving space 15, rspace 9, ospace 45 and sspace 75.
		int wdivizor = 304;
		int hdivizor = 150;
		int wunit = w/wdivizor;
		if(wunit == 0) { wunit = 1; }
		int hunit = h/hdivizor;
		if(hunit == 0) { hunit = 1; }
		// Slot sides use the width unit on both axes, so slots stay square. Row k (1-7) has its
		// top at (k+1)*vspace + (k-1)*space.
		int sspace = wunit*25;
		int rspace = wunit*3;
		int ospace = wunit*15;
		int space = wunit*5;
		int vspace = hunit*5;
		// index is incremented before each use, so the loops must keep this order to cover indices
		// 0 to 117.
		int index = -1;
		for(int i = 0; i < 2; i++) {
			index++;
			int left = sspace + i*space + i*rspace;
			int right = left+space;
			int top = 2*vspace;
			int bottom = top + space;
			rectangle[index].draw(canvas, left, top, right, bottom);
		}
		for(int i = 0; i < 2; i++) {
			index++;
			int left = sspace + i*space + i*rspace;
			int right = left+space;
			int top = 2*vspace + space + vspace;
			int bottom = top + space;
			rectangle[index].draw(canvas, left, top, right, bottom);
		}
		// The p groups are anchored to the right edge. At width 1080, startx is 915 and the six p
		// slots span 915 to 1050.
		int startx = w - 6*space - 5*space;
		for(int i = 0; i < 6; i++) {
			index++;
			int left = startx + i*space + i*rspace;
			int right = left+space;
			int top = 2*vspace + space + vspace;
			int bottom = top + space;
			rectangle[index].draw(canvas, left, top, right, bottom);
		}
		for(int i = 0; i < 2; i++) {
			index++;
			int left = sspace + i*space + i*rspace;
			int right = left+space;
			int top = 3*vspace + 2*space + vspace;
			int bottom = top + space;
			rectangle[index].draw(canvas, left, top, right, bottom);
		}
		
		for(int i = 0; i < 6; i++) {
			index++;
			int left = startx + i*space + i*rspace;
			int right = left+space;
			int top = 3*vspace + 2*space + vspace;
			int bottom = top + space;
			rectangle[index].draw(canvas, left, top, right, bottom);
		}
		for(int i = 0; i < 2; i++) {
			index++;
			int left = sspace + i*space + i*rspace;
			int right = left+space;
			int top = 4*vspace + 3*space + vspace;
			int bottom = top + space;
			rectangle[index].draw(canvas, left, top, right, bottom);
		}
		startx = w - 6*space - 5*space;
		// The d group ends ospace before startx. At width 1080 it starts at 639 and ends at 870.
		int startdx = startx - ospace - 10*space - 9*rspace;
		for(int i = 0; i < 10; i++) {
			index++;
			int left = startdx + i*space + i*rspace;
			int right = left+space;
			int top = 4*vspace + 3*space + vspace;
			int bottom = top + space;
			rectangle[index].draw(canvas, left, top, right, bottom);
		}
		for(int i = 0; i < 6; i++) {
			index++;
			int left = startx + i*space + i*rspace;
			int right = left+space;
			int top = 4*vspace + 3*space + vspace;
			int bottom = top + space;
			rectangle[index].draw(canvas, left, top, right, bottom);
		}
		for(int i = 0; i < 2; i++) {
			index++;
			int left = sspace + i*space + i*rspace;
			int right = left+space;
			int top = 5*vspace + 4*space + vspace;
			int bottom = top + space;
			rectangle[index].draw(canvas, left, top, right, bottom);
		}
		for(int i = 0; i < 10; i++) {
			index++;
			int left = startdx + i*space + i*rspace;
			int right = left+space;
			int top = 5*vspace + 4*space + vspace;
			int bottom = top + space;
			rectangle[index].draw(canvas, left, top, right, bottom);
		}
		for(int i = 0; i < 6; i++) {
			index++;
			int left = startx + i*space + i*rspace;
			int right = left+space;
			int top = 5*vspace + 4*space + vspace;
			int bottom = top + space;
			rectangle[index].draw(canvas, left, top, right, bottom);
		}
		for(int i = 0; i < 2; i++) {
			index++;
			int left = sspace + i*space + i*rspace;
			int right = left+space;
			int top = 6*vspace + 5*space + vspace;
			int bottom = top + space;
			rectangle[index].draw(canvas, left, top, right, bottom);
		}
		// The f group ends ospace before startdx. At width 1080 it starts at 267 and ends at 594.
		int startfx = startdx - ospace - 14*space - 13*rspace;
		for(int i = 0; i < 14; i++) {
			index++;
			int left = startfx + i*space + i*rspace;
			int right = left+space;
			int top = 6*vspace + 5*space + vspace;
			int bottom = top + space;
			rectangle[index].draw(canvas, left, top, right, bottom);
		}
		for(int i = 0; i < 10; i++) {
			index++;
			int left = startdx + i*space + i*rspace;
			int right = left+space;
			int top = 6*vspace + 5*space + vspace;
			int bottom = top + space;
			rectangle[index].draw(canvas, left, top, right, bottom);
		}
		for(int i = 0; i < 6; i++) {
			index++;
			int left = startx + i*space + i*rspace;
			int right = left+space;
			int top = 6*vspace + 5*space + vspace;
			int bottom = top + space;
			rectangle[index].draw(canvas, left, top, right, bottom);
		}
		for(int i = 0; i < 2; i++) {
			index++;
			int left = sspace + i*space + i*rspace;
			int right = left+space;
			int top = 7*vspace + 6*space + vspace;
			int bottom = top + space;
			rectangle[index].draw(canvas, left, top, right, bottom);
		}
		for(int i = 0; i < 14; i++) {
			index++;
			int left = startfx + i*space + i*rspace;
			int right = left+space;
			int top = 7*vspace + 6*space + vspace;
			int bottom = top + space;
			rectangle[index].draw(canvas, left, top, right, bottom);
		}
		for(int i = 0; i < 10; i++) {
			index++;
			int left = startdx + i*space + i*rspace;
			int right = left+space;
			int top = 7*vspace + 6*space + vspace;
			int bottom = top + space;
			rectangle[index].draw(canvas, left, top, right, bottom);
		}
		for(int i = 0; i < 6; i++) {
			index++;
			int left = startx + i*space + i*rspace;
			int right = left+space;
			int top = 7*vspace + 6*space + vspace;
			int bottom = top + space;
			rectangle[index].draw(canvas, left, top, right, bottom);
		}
		drawNumAndLetters(canvas);
	}
	
	/**
	 * Uses the same unit arithmetic as onDraw. The text size is a fixed 15 pixels and does not
	 * scale.
	 */
	public void drawNumAndLetters(Canvas canvas) {
		int w = canvas.getWidth();
		int h = canvas.getHeight();
		int wdivizor = 304;
		int hdivizor = 150;
		int wunit = w/wdivizor;
		if(wunit == 0) { wunit = 1; }
		int hunit = h/hdivizor;
		if(hunit == 0) { hunit = 1; }
		int sspace = wunit*25;
		int rspace = wunit*3;
		int ospace = wunit*15;
		int space = wunit*5;
		int vspace = hunit*5;
		Paint paint = new Paint();
		paint.setColor(Color.YELLOW);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setTextSize(15);
		// Row 7 ends at 8*vspace + 7*space, so this baseline is vspace+20 below it.
		int top =  (vspace*7 + space*7) + vspace*2 + 20;
		int left;
		if(getAtomNumber() == 24 || getAtomNumber() == 29) {
			canvas.drawText("UNSTABLE ELECTRONIC CONFIGURATION", 10, top, paint);
		} else if(getAtomNumber() >= 99) {
			canvas.drawText("UNKNOWN SPECTRUM", 10, top, paint);
		}
		paint.setTextSize(15);
		for(int i = 0; i < 7; i++) {
			// Each number's baseline is 5 pixels below its row's top and 13 pixels left of the s
			// column.
			top = ((i+1)*vspace + i*space) + vspace + 5;
			left = sspace-13;
			canvas.drawText(String.valueOf(i+1), left, top, paint);
		}
		left = (sspace+space);
		// The letters are running sums from sspace rather than from startfx, startdx or startx. At
		// width 1080 they land at x = 90, 318, 642 and 879.
		top = 2*vspace-3;
		canvas.drawText("s", left, top, paint);
		left = (sspace + 2*space + ospace) + rspace + 7*space + 6*rspace;
		canvas.drawText("f", left, top, paint);
		left = left + 7*space + rspace*7 + ospace + 5*space + 4*rspace;
		canvas.drawText("d", left, top, paint);
		left = left + 5*space + rspace*5 + ospace + 3*space + 3*rspace;
		canvas.drawText("p", left, top, paint);
	}
	
	public int getAtomNumber() {
		return atomNumber;
	}

	public void setAtomNumber(final int number) {
		atomNumber = number;
		// invalidate schedules onDraw, which rebuilds the fill state from the new number.
		invalidate();
	}
}
