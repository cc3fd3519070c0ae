/*
 * Uses LEGACY graphics mode, in which ShadowCanvas keeps a list of draw calls and their Paints
 * rather than pixels. draw() builds the element screen for a number, draws the surface on a fresh
 * canvas and returns that record. boxes() and texts() turn the record into strings to compare.
 */
package com.zalvarel.orbitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;

/** Reads Robolectric's record of the diagram that the element screen's surface draws. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class OrbitorSurfaceTest {

	private static ShadowCanvas draw(int atomNumber) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrbitorAnimator.class);
		// Only the number is passed, since the drawing depends on nothing else.
		intent.putExtra("atomnumber", atomNumber);
		OrbitorAnimator screen = Robolectric.buildActivity(OrbitorAnimator.class, intent).setup().get();
		Canvas canvas = new Canvas(Bitmap.createBitmap(320, 300, Bitmap.Config.ARGB_8888));
		OrbitorSurface surface = (OrbitorSurface)screen.findViewById(R.id.glsurface);
		// A view that will not draw never gets onDraw from the framework, so calling onDraw by
		// hand here would hide that.
		assertFalse(surface.willNotDraw());
		surface.onDraw(canvas);
		// The diagram always has 118 boxes, however many electrons the element has.
		assertEquals(118, shadowOf(canvas).getRectPaintHistoryCount());
		return shadowOf(canvas);
	}

	/** The boxes in drawing order, which is the filling order: 'x' solid, 'o' an outline. */
	private static String boxes(ShadowCanvas drawing) {
		StringBuilder boxes = new StringBuilder();
		for(int i = 0; i < 118; i++) {
			boxes.append(drawing.getDrawnRect(i).paint.getStyle() == Paint.Style.FILL ? 'x' : 'o');
		}
		return boxes.toString();
	}

	private static String texts(ShadowCanvas drawing) {
		StringBuilder texts = new StringBuilder();
		for(int i = 0; i < drawing.getTextHistoryCount(); i++) {
			texts.append(drawing.getDrawnTextEvent(i).text).append('|');
		}
		return texts.toString();
	}

	@Test
	public void fillsFirstBoxesInFillingOrder() {
		ShadowCanvas drawing = draw(26);
		// Iron fills exactly the first 26 boxes.
		assertEquals("x".repeat(26) + "o".repeat(92), boxes(drawing));
		// Without an unstable or unknown warning, the text is the period numbers 1 to 7 and then
		// the s, f, d and p labels.
		assertEquals("1|2|3|4|5|6|7|s|f|d|p|", texts(drawing));
	}

	@Test
	public void chromiumAndCopperMoveOneElectronFrom4sTo3d() {
		ShadowCanvas drawing = draw(24);
		// Chromium's 24 electrons fill boxes 1 to 19, leave the second 4s box (box 20) empty and
		// fill five 3d boxes. Copper does the same with ten 3d boxes: 19 + 10 = 29.
		assertEquals("x".repeat(19) + "o" + "x".repeat(5) + "o".repeat(93), boxes(drawing));
		assertEquals("UNSTABLE ELECTRONIC CONFIGURATION", drawing.getDrawnTextEvent(0).text);
		drawing = draw(29);
		assertEquals("x".repeat(19) + "o" + "x".repeat(10) + "o".repeat(88), boxes(drawing));
		assertEquals("UNSTABLE ELECTRONIC CONFIGURATION", drawing.getDrawnTextEvent(0).text);
	}

	@Test
	public void unknownSpectrumFrom99() {
		// From 99 the first text is the unknown-spectrum warning. At 98 it is still the first
		// period label.
		assertEquals("UNKNOWN SPECTRUM", draw(99).getDrawnTextEvent(0).text);
		assertEquals("1", draw(98).getDrawnTextEvent(0).text);
	}
}
