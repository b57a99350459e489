/*
 * Checks BaseFragment's lifecycle template with a subclass that records each hook by name. The
 * fragment is added to a set-up activity, then the test checks that the context field already held
 * the activity when the view was made, that the four hooks ran after onCreateView in a fixed
 * order, and that destroyed turns true once the activity is destroyed.
 */
package com.norbelix.midou.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {
	/**
	 * Public and static, since the platform creates fragments by reflection through a public
	 * no-argument constructor.
	 */
	public static class Recording extends BaseFragment {
		final List<String> calls = new ArrayList<String>();
		Object contextAtCreateView;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
			contextAtCreateView = context;
			calls.add("onCreateView");
			return new TextView(context);
		}

		protected void initData() {
			calls.add("initData");
		}

		protected void initViews() {
			calls.add("initViews");
		}

		protected void initListeners() {
			calls.add("initListeners");
		}

		protected void loadData() {
			calls.add("loadData");
		}
	}

	@Test
	public void templateMethodsRunInOrderAfterTheViewIsMade_andDestroySetsDestroyed() {
		ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
		Activity activity = controller.get();
		Recording fragment = new Recording();
		// commitNow runs the transaction at once, so the hooks have run before the assertions.
		activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		assertSame(activity, fragment.contextAtCreateView);
		assertEquals(Arrays.asList("onCreateView", "initData", "initViews", "initListeners", "loadData"),
				fragment.calls);
		assertFalse(fragment.destroyed);
		// Destroying the host activity takes the fragment through its own destruction.
		controller.destroy();
		assertTrue(fragment.destroyed);
	}
}
