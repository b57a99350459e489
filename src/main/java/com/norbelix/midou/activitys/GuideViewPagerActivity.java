/*
 * Runs an introductory walkthrough: one ImageView page for each entry in guideImages, shown in a
 * ViewPager, with dot indicators taken from the layout and a start button. Swiping reaches
 * onPageSelected, and tapping a dot reaches onClick. Both go through updateDots, which keeps one
 * dot enabled and records its index in currentPage. The start button shows only on the last page,
 * and GuideStartClickListener handles its clicks.
 */
package com.norbelix.midou.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norbelix.midou.R;
import com.norbelix.midou.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideViewPagerActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener {
	
	private ViewPager pager;
	private ViewPagerAdapter pagerAdapter;
	private List pages;
	
	private Button startButton;
	
	/**
	 * The length sets the page count, the dot count and the last-page index, so the ll layout must
	 * hold at least that many ImageView children.
	 */
	private static final int[] guideImages = new int[] {
		R.drawable.guide1,
		R.drawable.guide2, 
		R.drawable.guide3, 
		R.drawable.guide4,
		R.drawable.guide5,
		R.drawable.guide6,
	};
	
	private ImageView[] dots;
	private int currentPage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_pager);
		
		
		startButton = (Button) findViewById(R.id.button);

		pages = new ArrayList();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		for (int i = 0; i < guideImages.length; ++i) {
			ImageView view = new ImageView(this);
			view.setLayoutParams(params);
			view.setImageResource(guideImages[i]);
			pages.add(view);
		}

		pager = (ViewPager) findViewById(R.id.viewpager);
		pagerAdapter = new ViewPagerAdapter(pages);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);
		
		initDots();
		
		startButton.setOnClickListener(new GuideStartClickListener(this));
	}

	/**
	 * Each dot is tagged with its page index so onClick can read it back. All dots start disabled,
	 * then the dot for page 0 is enabled.
	 */
	private void initDots() {
		LinearLayout ll = (LinearLayout) findViewById(R.id.ll);

		dots = new ImageView[guideImages.length];

		for (int i = 0; i < guideImages.length; i++) {
			dots[i] = (ImageView) ll.getChildAt(i);
			dots[i].setEnabled(false);
			dots[i].setOnClickListener(this);
			dots[i].setTag(i);
		}

		currentPage = 0;
		dots[currentPage].setEnabled(true);
	}
	
	
	/**
	 * Indexes outside the page range are ignored.
	 */
	private void goToPage(int page) {
		if (page >= 0 && page < guideImages.length) {
			pager.setCurrentItem(page);
		}
	}
	
	/**
	 * Returns early for indexes outside the range or the page already shown; otherwise it enables
	 * the new dot, then disables the old one. Example: on page 2, tapping dot 4 enables dots[4],
	 * disables dots[2] and sets currentPage to 4.
	 */
	private void updateDots(int newPage) {
		if (newPage < 0 || newPage > guideImages.length - 1 || currentPage == newPage) {
			return;
		}

		dots[newPage].setEnabled(true);
		dots[currentPage].setEnabled(false);

		currentPage = newPage;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int page) {
		updateDots(page);
		// With six images the button shows only on page 5 and hides on every other page.
		if (page == guideImages.length - 1) {
			startButton.setVisibility(View.VISIBLE);
		} else {
			startButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// If the pager has already reported the page through onPageSelected, the second updateDots
		// call returns early because currentPage already matches, so the dots change once.
		int newPage = (Integer) v.getTag();
		goToPage(newPage);
		updateDots(newPage);
	}
}
