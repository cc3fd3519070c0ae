package com.zalvarel.orbitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OrbitorAnimatorTest {

	private OrbitorAnimator open(int atomNumber) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrbitorAnimator.class);
		intent.putExtra("atomname", "");
		intent.putExtra("atomnumber", atomNumber);
		return Robolectric.buildActivity(OrbitorAnimator.class, intent).setup().get();
	}

	private static String configuration(OrbitorAnimator screen) {
		return ((TextView)screen.findViewById(R.id.mathmodel)).getText().toString().trim();
	}

	@Test
	public void showsElectronConfiguration() {
		assertEquals("Electron Configuration:1s2 2s2 2p4", configuration(open(8)));
		assertTrue(configuration(open(24)).endsWith("3p6 4s1 3d5"));
		assertTrue(configuration(open(29)).endsWith("3p6 4s1 3d10"));
		assertTrue(configuration(open(118)).endsWith("6d10 7p6"));
	}

	@Test
	public void upAndDownStepThroughElementsWithinRange() {
		OrbitorAnimator screen = open(2);
		OrbitorSurface surface = (OrbitorSurface)screen.findViewById(R.id.glsurface);
		screen.findViewById(R.id.btup).performClick();
		screen.findViewById(R.id.btup).performClick();
		assertEquals("Electron Configuration:1s1", configuration(screen));
		assertEquals(1, surface.getAtomNumber());
		screen = open(117);
		surface = (OrbitorSurface)screen.findViewById(R.id.glsurface);
		screen.findViewById(R.id.btdown).performClick();
		screen.findViewById(R.id.btdown).performClick();
		assertTrue(configuration(screen).endsWith("7p6"));
		assertEquals(118, surface.getAtomNumber());
	}

	@Test
	public void backFinishesScreen() {
		OrbitorAnimator screen = open(8);
		screen.findViewById(R.id.btback).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void nextOpensElementPage() {
		open(26).findViewById(R.id.btnext).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Orbitor::Iron", shadowOf(dialog).getTitle());
		assertEquals("file:///android_asset/elements/26.htm",
				shadowOf((WebView)dialog.findViewById(R.id.htmlLoader)).getLastLoadedUrl());
	}
}
