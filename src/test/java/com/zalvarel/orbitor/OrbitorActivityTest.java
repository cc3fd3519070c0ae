/*
 * Checks the element list screen under Robolectric. The search box narrows the 118-element list by
 * name, ignoring case, or by atomic number, and shows toasts for bad input. A tap starts the
 * element screen with the tapped element's name and number.
 */
package com.zalvarel.orbitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrbitorActivityTest {

	private OrbitorActivity activity;

	@Before
	public void open() {
		// setup() carries the activity through create, start and resume, so each test begins with
		// the full list already bound.
		activity = Robolectric.buildActivity(OrbitorActivity.class).setup().get();
	}

	/**
	 * The adapter is read only after the text is set, so callers see the list as filtered by that
	 * text.
	 */
	private ListAdapter type(String text) {
		((EditText)activity.findViewById(R.id.editText1)).setText(text);
		return ((ListView)activity.findViewById(R.id.listView1)).getAdapter();
	}

	@Test
	public void listShowsAll118Elements() {
		ListAdapter rows = ((ListView)activity.findViewById(R.id.listView1)).getAdapter();
		assertEquals(118, rows.getCount());
		assertEquals("Hydrogen", rows.getItem(0));
		assertEquals("Oganesson", rows.getItem(117));
	}

	@Test
	public void searchByNameFiltersCaseInsensitively() {
		ListAdapter rows = type("CARB");
		assertEquals(1, rows.getCount());
		assertEquals("Carbon", rows.getItem(0));
		// Text that matches nothing leaves the previous result in place: after "CARB", "xyz" still
		// shows Carbon.
		assertEquals("Carbon", type("xyz").getItem(0));
		assertEquals(118, type("").getCount());
	}

	@Test
	public void searchByAtomicNumber() {
		ListAdapter rows = type("26");
		assertEquals(1, rows.getCount());
		assertEquals("Iron", rows.getItem(0));
		// The last input is beyond int range, yet it still gets the range toast rather than the
		// invalid-input toast. Resetting before each input means every assertion sees only the
		// toast from its own input, and the input is the failure message.
		for(String outOfRange : new String[] {"0", "119", "99999999999"}) {
			ShadowToast.reset();
			type(outOfRange);
			assertEquals(outOfRange, "Atomic Number must be between 1 and 118!", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void lettersMixedWithDigitsShowAllAgain() {
		type("carb");
		// Filtering to "carb" first shows that mixed letters and digits bring back all 118 rows,
		// not just an unchanged list.
		assertEquals(118, type("c6").getCount());
		assertEquals("Invalid Atomic Number or Atom Name!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tapStartsElementScreenWithNameAndNumber() {
		ListView list = (ListView)activity.findViewById(R.id.listView1);
		// Positions start at zero, so row 5 is Carbon, and its extra carries atomic number 6.
		shadowOf(list).performItemClick(5);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(OrbitorAnimator.class.getName(), started.getComponent().getClassName());
		assertEquals("Carbon", started.getStringExtra("atomname"));
		assertEquals(6, started.getIntExtra("atomnumber", 0));
		type("iron");
		// After filtering, position 0 is Iron with 26, so the extras follow the filtered row and
		// not the full list's row 0.
		shadowOf(list).performItemClick(0);
		started = shadowOf(activity).getNextStartedActivity();
		assertEquals("Iron", started.getStringExtra("atomname"));
		assertEquals(26, started.getIntExtra("atomnumber", 0));
	}
}
