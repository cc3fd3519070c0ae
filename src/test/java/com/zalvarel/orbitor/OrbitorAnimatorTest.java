/*
 * Checks the element screen that an intent opens with an atomic number. It reads the electron
 * configuration text, the three image views and the surface's atom number. It steps up and down
 * through elements and opens the element's page in a dialog.
 */
package com.zalvarel.orbitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class OrbitorAnimatorTest {

	/**
	 * The name extra is left empty, so everything checked, including the dialog title, comes from
	 * the number alone.
	 */
	private OrbitorAnimator open(int atomNumber) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrbitorAnimator.class);
		intent.putExtra("atomname", "");
		intent.putExtra("atomnumber", atomNumber);
		return Robolectric.buildActivity(OrbitorAnimator.class, intent).setup().get();
	}

	private static String configuration(OrbitorAnimator screen) {
		return ((TextView)screen.findViewById(R.id.mathmodel)).getText().toString().trim();
	}

	/**
	 * Joins the resource entry names behind the model, spectre and spectra images in that order,
	 * e.g. "atom26 spectra26_e spectra26_a".
	 */
	private static String images(OrbitorAnimator screen) {
		StringBuilder names = new StringBuilder();
		for(int view : new int[] {R.id.model, R.id.spectre, R.id.spectra}) {
			int id = shadowOf(((ImageView)screen.findViewById(view)).getDrawable()).getCreatedFromResId();
			names.append(names.length() == 0 ? "" : " ").append(screen.getResources().getResourceEntryName(id));
		}
		return names.toString();
	}

	@Test
	public void showsElectronConfiguration() {
		assertEquals("Electron Configuration:1s2 2s2 2p4", configuration(open(8)));
		// Chromium and copper break the plain filling order: they end with 4s1 and a 3d5 or 3d10
		// shell.
		assertTrue(configuration(open(24)).endsWith("3p6 4s1 3d5"));
		assertTrue(configuration(open(29)).endsWith("3p6 4s1 3d10"));
		assertTrue(configuration(open(118)).endsWith("6d10 7p6"));
	}

	@Test
	public void upAndDownStepThroughElementsWithinRange() {
		// Up lowers the number: from 2, the first tap reaches 1 and the second stays at 1. Down,
		// from 117, stops the same way at 118.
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
	public void showsImagesOfElementOrFallbackSpectraAbove98() {
		assertEquals("atom26 spectra26_e spectra26_a", images(open(26)));
		OrbitorAnimator screen = open(98);
		screen.findViewById(R.id.btdown).performClick();
		// Down raises 98 to 99, which has its own atom image but falls back to the
		// unknown-spectrum images. Up then restores 98's own spectra.
		assertEquals("atom99 spectranecunoscut_e spectranecunoscut_a", images(screen));
		screen.findViewById(R.id.btup).performClick();
		assertEquals("atom98 spectra98_e spectra98_a", images(screen));
	}

	@Test
	public void backFinishesScreen() {
		OrbitorAnimator screen = open(8);
		screen.findViewById(R.id.btback).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void nextOpensElementPage() throws Exception {
		open(26).findViewById(R.id.btnext).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Iron appears in the title even though the name extra was empty.
		assertEquals("Orbitor::Iron", shadowOf(dialog).getTitle());
		String url = shadowOf((WebView)dialog.findViewById(R.id.htmlLoader)).getLastLoadedUrl();
		assertEquals("file:///android_asset/elements/26.htm", url);
		// Strips the asset URL prefix to open the same file from the app's assets, proving that
		// the page exists and is Iron's.
		try(InputStream page = dialog.getContext().getAssets().open(url.substring("file:///android_asset/".length()))) {
			assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Iron</h1>"));
		}
	}
}
