/*
 * Binds Course objects to rows of the institution course list and reuses inflated rows through a
 * CourseHolder kept in each row's tag. Callers fill the backing list with appendItems,
 * prependItems or clear, then refresh the list view themselves, because none of these methods
 * notifies observers. getView picks a price block or a places block from the course's
 * classification. Only when the signed-in user's id matches the userId given at construction does
 * it show a button whose SignUpClickListener opens that course's sign-up list.
 */
package com.norbelix.midou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.entitys.Course;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.widgets.ScaleImageView;

import java.util.LinkedList;
import java.util.List;

public class CourseAdapter extends BaseAdapter {
	private com.norbelix.midou.util.image.ImageLoader imageLoader;
	/**
	 * Left package-visible so SignUpClickListener can read it when it starts the sign-up activity.
	 */
	Context context;
	private LinkedList items;
	/**
	 * Compared in getView with the id of AppState.currentUser to decide whether the sign-up button
	 * appears.
	 */
	private String userId;

	/**
	 * The view argument is not stored, and the list starts empty.
	 */
	public CourseAdapter(Context context, View view,com.norbelix.midou.util.image.ImageLoader imageLoader, String userId) {
		this.context = context;
		this.items = new LinkedList();
		this.imageLoader = imageLoader;
		this.userId=userId;
	}

	public void clear() {
		this.items.clear();
	}

	public void appendItems(List newItems) {
		this.items.addAll(newItems);
	}

	/**
	 * Walking newItems from its end keeps their order: prepending [A, B] to [C] gives [A, B, C].
	 */
	public void prependItems(List newItems) {
		for (int i = newItems.size() - 1; i >= 0; --i)
			this.items.addFirst(newItems.get(i));
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return this.items.get(position);
	}

	/**
	 * Every row reports id 0, so ids cannot tell rows apart.
	 */
	public long getItemId(int position) {
		return 0L;
	}

	public View getView(int position, View v, ViewGroup parent) {
		Course course = (Course) this.items.get(position);
		// Inflation and view lookups happen only for a new row; a recycled row reuses the holder
		// from its tag.
		if (v == null) {															
			v = LayoutInflater.from(this.context).inflate(R.layout.institution_course_item, null);
			CourseHolder holder = new CourseHolder();
			holder.courseImage = (ScaleImageView) v.findViewById(R.id.courseImage);
			holder.courseTitle = ((TextView) v.findViewById(R.id.courseTitle));
			holder.ratingBar = ((RatingBar) v.findViewById(R.id.ratingBar));
			holder.priceLayout = ((LinearLayout) v.findViewById(R.id.priceLayout));
			holder.presentPrice = ((TextView) v.findViewById(R.id.presentPrice));
			holder.originalPrice = ((TextView) v.findViewById(R.id.originalPrice));
			// The paint flag is set once, at inflation, and stays on this view for every later
			// bind of the row.
			holder.originalPrice.getPaint().setFlags( 16);
			holder.placesLayout = ((LinearLayout) v.findViewById(R.id.placesLayout));
			holder.places  = ((TextView) v.findViewById(R.id.places));
			holder.surplus  = ((TextView) v.findViewById(R.id.surplus));
			holder.schoolName = ((TextView) v.findViewById(R.id.schoolName));
			holder.pageView = ((TextView) v.findViewById(R.id.pageView));
			holder.see=((TextView) v.findViewById(R.id.see));
			v.setTag(holder);
		}
		CourseHolder holder = (CourseHolder) v.getTag();
		holder.courseImage.setImageWidth(1);
		holder.courseImage.setImageHeight(1);
		holder.ratingBar.setRating(course.getRecommendScore());
		// A missing or empty image URL falls back to the bundled placeholder, so a recycled row
		// does not keep the previous course's picture.
		if (!StringUtils.isEmpty(course.getSmallImage()))
			this.imageLoader.displayImage(course.getSmallImage(), holder.courseImage);
		else { 
			holder.courseImage.setImageResource(R.drawable.tupian);
		}
		holder.courseTitle.setText(course.getTitle() == null ? "" : course.getTitle());
		holder.schoolName.setText(course.getSchoolName() == null ? "" : course.getSchoolName());
		// The count is followed by a fixed Chinese suffix meaning people interested.
		holder.pageView.setText(course.getPageView()+"人感兴趣");
		// Only classifications 2 and 1 change visibility; any other value leaves whatever a
		// recycled row showed before.
		if(course.getClassification()==2){
			holder.priceLayout.setVisibility(View.VISIBLE);
			holder.placesLayout.setVisibility(View.GONE);
		}
		if(course.getClassification()==1){
			holder.priceLayout.setVisibility(View.GONE);
			holder.placesLayout.setVisibility(View.VISIBLE);
		}
		// Prices get a yuan sign in front, and a null price shows empty text.
		holder.presentPrice.setText(course.getMarketPrice() == null ? "" : "￥"+course.getMarketPrice());
		holder.originalPrice.setText(course.getHuaerPrice() == null ? "" : "￥"+course.getHuaerPrice());
		holder.places.setText(course.getPeopleLimit()+"");
		int peopleLimit = course.getPeopleLimit();
		int alreadyRegister = course.getAlreadyRegister();
		// Remaining places are the limit minus registrations, so 30 and 12 give 18; the result
		// goes negative if registrations exceed the limit.
		holder.surplus.setText((peopleLimit-alreadyRegister)+"");
		// Guests and other users see no sign-up list. A fresh listener per bind
		// ties the button to this row's course.
		if(AppState.currentUser==null||!AppState.currentUser.getUserId().equals(userId)){
			holder.see.setVisibility(View.GONE);
		}else{
			holder.see.setVisibility(View.VISIBLE);
			holder.see.setOnClickListener(new SignUpClickListener(this,course));
		}
		return v;
	}
}
