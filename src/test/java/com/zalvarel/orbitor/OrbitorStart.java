/*
 * Launches whatever activity the manifest names as the launcher and then drives it from a script.
 * The list screen is kept in list. element is set only by a "tap" step, so "up", "down", "back"
 * and "next" need an earlier tap. Each step prints the visible state and saves a numbered
 * screenshot through shoot.
 */
package com.zalvarel.orbitor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app on Robolectric and plays the steps of -Dsteps, split on ';':
 * "type TEXT", "tap N", "up", "down", "back", "next". After each step it prints what the screen
 * shows and writes a PNG of it into target/. Not a test: mvn -q test -Dtest=OrbitorStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrbitorStart {

	private Activity list;
	private Activity element;
	/**
	 * The number of toasts already printed, so printList reports a toast only when a new one has
	 * appeared.
	 */
	private int toasts;
	/**
	 * Numbers the PNG files screen1, screen2 and so on across the whole run.
	 */
	private int shots;

	@Test
	public void start() throws Exception {
		// Resolving the launcher through the package manager runs the screen the manifest
		// declares, without naming its class here.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.zalvarel.orbitor");
		Class<? extends Activity> launcher =
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		list = Robolectric.buildActivity(launcher, launch).setup().get();
		printList();
		shoot(list.getWindow().getDecorView());
		// With no -Dsteps the split yields one empty string, which is skipped, so only the start
		// screen is printed and shot.
		for(String step : System.getProperty("steps", "").split(";")) {
			step = step.trim();
			if(step.isEmpty()) {
				continue;
			}
			System.out.println("> " + step);
			// The limit of 2 keeps spaces inside the argument, so "type carb on" searches for
			// "carb on".
			String[] words = step.split(" ", 2);
			String arg = words.length > 1 ? words[1] : "";
			switch(words[0]) {
			case "type":
				((EditText)list.findViewById(R.id.editText1)).setText(arg);
				printList();
				shoot(list.getWindow().getDecorView());
				break;
			case "tap":
				// The index counts rows of the list as currently filtered, and parseInt throws on
				// a non-numeric argument.
				shadowOf((ListView)list.findViewById(R.id.listView1)).performItemClick(Integer.parseInt(arg));
				// Robolectric only records the started intent, so the element screen is built from
				// it by hand below.
				Intent started = shadowOf(list).getNextStartedActivity();
				System.out.println("started " + started.getComponent().getClassName() + " with atomname="
						+ started.getStringExtra("atomname") + ", atomnumber=" + started.getIntExtra("atomnumber", 0));
				Class<? extends Activity> screen =
						Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
				// Every tap replaces element with a new screen. The earlier one is not finished.
				element = Robolectric.buildActivity(screen, started).setup().get();
				printElement();
				break;
			case "up":
				element.findViewById(R.id.btup).performClick();
				printElement();
				break;
			case "down":
				element.findViewById(R.id.btdown).performClick();
				printElement();
				break;
			case "back":
				element.findViewById(R.id.btback).performClick();
				System.out.println("element screen finished: " + element.isFinishing());
				// Back only finishes the element screen, so the list screen is what is shot next.
				shoot(list.getWindow().getDecorView());
				break;
			case "next":
				element.findViewById(R.id.btnext).performClick();
				Dialog dialog = ShadowDialog.getLatestDialog();
				System.out.println("dialog title: " + shadowOf(dialog).getTitle());
				System.out.println("dialog loads: "
						+ shadowOf((WebView)dialog.findViewById(R.id.htmlLoader)).getLastLoadedUrl());
				// The dialog's window is drawn over the element screen, which it covers on a
				// device.
				shoot(element.getWindow().getDecorView(), dialog.getWindow().getDecorView());
				break;
			default:
				System.out.println("unknown step: " + step);
			}
		}
	}

	private void printList() {
		ListAdapter rows = ((ListView)list.findViewById(R.id.listView1)).getAdapter();
		StringBuilder first = new StringBuilder();
		// Prints at most the first ten rows, and fewer when the filter leaves fewer.
		for(int i = 0; i < rows.getCount() && i < 10; i++) {
			first.append(i == 0 ? "" : ", ").append(rows.getItem(i));
		}
		System.out.println("list: " + rows.getCount() + " rows: " + first);
		if(ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	private void printElement() throws Exception {
		System.out.println(((TextView)element.findViewById(R.id.mathmodel)).getText());
		System.out.println("atom number: " + ((OrbitorSurface)element.findViewById(R.id.glsurface)).getAtomNumber());
		System.out.println("images: " + imageName(R.id.model) + ", " + imageName(R.id.spectre) + ", "
				+ imageName(R.id.spectra));
		shoot(element.getWindow().getDecorView());
	}

	private String imageName(int view) {
		ImageView image = (ImageView)element.findViewById(view);
		// A view with no image is reported as "none" instead of failing on a null drawable.
		if(image.getDrawable() == null) {
			return "none";
		}
		int id = shadowOf(image.getDrawable()).getCreatedFromResId();
		return element.getResources().getResourceEntryName(id);
	}

	/** Draws the screen, then any dialog's window centred over it, as the screen shows them. */
	private void shoot(View screen, View... dialogs) throws Exception {
		// Running pending main-looper work first lets layout finish. Without it the decor view can
		// be 0 by 0, which Bitmap.createBitmap rejects.
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		screen.draw(canvas);
		for(View dialog : dialogs) {
			// Centres the dialog by offsetting half the spare room: on a 480 by 800 screen, a 400
			// by 300 dialog is drawn at (40, 250).
			canvas.translate((screen.getWidth() - dialog.getWidth()) / 2, (screen.getHeight() - dialog.getHeight()) / 2);
			dialog.draw(canvas);
		}
		// The target folder must already exist, or FileOutputStream throws.
		File file = new File("target", "screen" + (++shots) + ".png");
		try(FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + file.getAbsolutePath());
	}
}
