/*
 * Drives XListView without real scrolling: touch feeds made-up MotionEvents to onTouchEvent,
 * scrollToFooter calls the scroll callbacks directly as if the last row were on screen, and
 * footerText builds the last adapter row to read its hint. The listeners append their event names
 * to the shared calls list, so each test asserts which refresh, load-more, show and hide events
 * fired and in what order.
 */
package com.norbelix.midou.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.norbelix.midou.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XListViewTest {
	private Activity activity;
	private XListView list;
	private final List<String> calls = new ArrayList<String>();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new XListView(activity, Robolectric.buildAttributeSet().build());
		list.setXListViewListener(new XListViewListener() {
			public void onRefresh() {
				calls.add("refresh");
			}

			public void onLoadMore() {
				calls.add("loadMore");
			}
		});
		list.setXListViewGoTopListener(new GoTopListener() {
			public void onShow() {
				calls.add("show");
			}

			public void onHide() {
				calls.add("hide");
			}
		});
	}

	private void setItems(String... items) {
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items));
		// Setting the list as the activity's content attaches it to a window.
		activity.setContentView(list);
	}

	private void touch(int action, float y) {
		// Arguments are down time, event time, action, x 10, y and meta state 0; only y changes
		// within a gesture.
		list.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0));
	}

	/**
	 * A drag from y 0 to 300 in two moves, then release; with pull refresh on, it starts a
	 * refresh.
	 */
	private void pullDown() {
		touch(MotionEvent.ACTION_DOWN, 0);
		touch(MotionEvent.ACTION_MOVE, 150);
		touch(MotionEvent.ACTION_MOVE, 300);
		touch(MotionEvent.ACTION_UP, 300);
	}

	private void scrollToFooter() {
		// The touch-scroll state comes first; the onScroll call then reports every row as visible,
		// so the footer counts as reached.
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		list.onScroll(list, 0, list.getCount(), list.getCount());
	}

	private String footerText() {
		ListAdapter adapter = list.getAdapter();
		// A freshly built footer view shows the current footer state.
		View footer = adapter.getView(adapter.getCount() - 1, null, list);
		return ((TextView) footer.findViewById(R.id.xlistview_footer_hint_textview)).getText().toString();
	}

	@Test
	public void headerRowLeadsAndFooterRowEnds_itemPositionsRunOneAheadOfTheAdapter() {
		TextView own = new TextView(activity);
		list.addHeaderView(own);
		setItems("a", "b", "c");
		// the refresh row, the caller's header, three items, the load-more row
		assertEquals(6, list.getCount());
		// The refresh row counts as a header, so the caller's header is the second.
		assertEquals(2, list.getHeaderViewsCount());
		assertFalse(list.getAdapter().isEnabled(0));
		assertTrue(list.getAdapter().isEnabled(1));
		assertFalse(list.getAdapter().isEnabled(5));
		final int[] clicked = { -1 };
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				clicked[0] = position;
			}
		});
		// Item positions count both header rows, so position 2 holds the first item, a.
		list.performItemClick(null, 2, 0);
		assertEquals(2, clicked[0]);
		assertEquals("a", list.getItemAtPosition(clicked[0]));
	}

	@Test
	public void pullStartsOneRefreshAndReachingTheFooterOneLoadMore_untilStopped() {
		list.setPullLoadEnable(true);
		setItems("a", "b");
		pullDown();
		// A second pull while a refresh is running starts no further refresh.
		pullDown();
		scrollToFooter(); // no load-more while refreshing
		assertEquals(Arrays.asList("refresh"), calls);
		list.stopRefresh();
		scrollToFooter();
		// Only the first reach starts a load; the second finds a load already running, and the
		// footer shows the loading hint.
		scrollToFooter();
		assertEquals(Arrays.asList("refresh", "loadMore"), calls);
		assertEquals(activity.getString(R.string.xlistview_footer_hint_loading), footerText());
		// stopLoadMore puts back the normal hint and lets the next reach load again.
		list.stopLoadMore();
		assertEquals(activity.getString(R.string.xlistview_footer_hint_normal), footerText());
		scrollToFooter();
		assertEquals(Arrays.asList("refresh", "loadMore", "loadMore"), calls);
	}

	@Test
	public void disabledPullAndLoadCallNothing_andLayoutAloneLoadsNothing() {
		list.setPullRefreshEnable(false);
		setItems("a");
		// With pull refresh off, the drag calls nothing; load-more is still off, so reaching the
		// footer calls nothing either.
		pullDown();
		scrollToFooter();
		list.setPullLoadEnable(true);
		// Even with load-more on, an idle scroll state with the footer visible starts no load: a
		// touch scroll must come first.
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		list.onScroll(list, 0, list.getCount(), list.getCount());
		assertTrue(calls.isEmpty());
	}

	@Test
	public void endStatesBlockLoadMoreUntilARefresh_andTheFooterTapLoadsMore() {
		list.setPullLoadEnable(true);
		setItems("a");
		int[] ends = { 3, 4, 5, 6, 7 };
		int[] texts = { R.string.xlistview_footer_hint_end, R.string.xlistview_footer_hint_last_page,
				R.string.xlistview_footer_hint_no_more, R.string.xlistview_footer_hint_no_more_comments,
				R.string.xlistview_footer_hint_no_comments };
		// Each end state from 3 to 7 keeps its own hint through stopLoadMore and a reach of the
		// footer, and no load starts.
		for (int i = 0; i < ends.length; i++) {
			list.setFooterState(ends[i]);
			list.stopLoadMore();
			scrollToFooter();
			assertEquals(activity.getString(texts[i]), footerText());
		}
		list.setFooterState(2); // a caller's own first-page load
		scrollToFooter();
		assertTrue(calls.isEmpty());
		// After an end state, a finished refresh restores the normal hint, and a tap on the
		// footer's content then loads more.
		list.setFooterState(4);
		pullDown();
		list.stopRefresh();
		assertEquals(activity.getString(R.string.xlistview_footer_hint_normal), footerText());
		View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
		footer.findViewById(R.id.xlistview_footer_content).performClick();
		assertEquals(Arrays.asList("refresh", "loadMore"), calls);
	}

	@Test
	public void goTopShowsOnceAwayFromTheTopAndHidesOnceBack() {
		setItems("a", "b", "c", "d", "e", "f");
		// Arguments are first visible row, visible count and total; moving off row 0 fires show
		// once, further scrolls away add nothing, and returning to row 0 fires hide once.
		list.onScroll(list, 1, 4, 8);
		list.onScroll(list, 3, 4, 8);
		list.onScroll(list, 4, 4, 8);
		list.onScroll(list, 0, 4, 8);
		list.onScroll(list, 0, 4, 8);
		assertEquals(Arrays.asList("show", "hide"), calls);
	}
}
