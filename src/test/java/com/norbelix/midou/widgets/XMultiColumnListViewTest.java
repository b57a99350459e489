/*
 * Lays an XMultiColumnListView out at 400 × 800 with items as tall as their Integer values,
 * keeping each built view in views by position so the tests can read where it was placed. The
 * checks cover placing each item in the shortest column, a change of column count, and the
 * positions reported to item clicks.
 */
package com.norbelix.midou.widgets;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XMultiColumnListViewTest {
	private Activity activity;
	private XMultiColumnListView list;
	private ArrayAdapter<Integer> adapter;
	/**
	 * One slot per item position; getView stores each view it builds here.
	 */
	private final View[] views = new View[6];

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new XMultiColumnListView(activity, Robolectric.buildAttributeSet().build());
		// each item is as tall as its value
		adapter = new ArrayAdapter<Integer>(activity, 0) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView view = new TextView(activity);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getItem(position)));
				return views[position] = view;
			}
		};
		list.setAdapter(adapter);
	}

	private void layout() {
		list.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
		list.layout(0, 0, 400, 800);
	}

	private void assertPlace(int item, int left, int top, int width) {
		assertEquals("left of " + item, left, views[item].getLeft());
		assertEquals("top of " + item, top, views[item].getTop());
		assertEquals("width of " + item, width, views[item].getWidth());
	}

	@Test
	public void eachItemGoesToTheShortestColumn_andFollowsTheAdapter() {
		// Two columns 200 wide: 100 goes left; 50 goes right; the next 50 goes right at 50; with
		// both columns at 100 the tie goes left at 100; then right at 100.
		adapter.addAll(100, 50, 50, 50, 100);
		layout();
		assertPlace(0, 0, 0, 200);
		assertPlace(1, 200, 0, 200);
		assertPlace(2, 200, 50, 200);
		assertPlace(3, 0, 100, 200); // a tie goes to the left column
		assertPlace(4, 200, 100, 200);
		// Three columns of 400 / 3 = 133 px, starting at 0, 133 and 266; the new 10 lands in the
		// left column, which at 100 ties for shortest with the middle one.
		list.setColumnNumber(3);
		adapter.add(10);
		layout();
		assertPlace(0, 0, 0, 133);
		assertPlace(1, 133, 0, 133);
		assertPlace(2, 266, 0, 133);
		assertPlace(3, 133, 50, 133);
		assertPlace(4, 266, 50, 133);
		assertPlace(5, 0, 100, 133);
	}

	@Test
	public void itemClicksCountTheHeaderRowsFirst() {
		adapter.addAll(100, 50, 50);
		final int[] clicked = { -1 };
		list.setOnItemClickListener(new ItemClickListener() {
			public void onItemClick(ListWidget parent, View view, int position, long id) {
				clicked[0] = position;
			}
		});
		// Positions count one header row even before any header is added, so item 2 reports
		// position 3 and getItemAt(3) maps back to 50; after one more header, item 0 reports 2.
		views[2].performClick();
		assertEquals(3, clicked[0]);
		assertEquals(50, list.getItemAt(clicked[0]));
		list.addHeaderView(new TextView(activity));
		views[0].performClick();
		assertEquals(2, clicked[0]);
		assertEquals(100, list.getItemAt(clicked[0]));
	}
}
