/*
 * Opens the course detail screen for a tapped row with the course id and classification, both as
 * strings.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.Course;

class CourseItemClickListener3 implements AdapterView.OnItemClickListener
	{

		final MyCollectFragment owner;

		CourseItemClickListener3(MyCollectFragment owner)
			{
				this.owner = owner;
			}

		@Override
		public void onItemClick(AdapterView<?> parent, View menu, int position, long id)
			{
				// The header row shifts positions by one, so the adapter index is position minus
				// 1.
				Course data = (Course) owner.courseAdapter.getItem(position-1);
				CourseDetailActivity.start(owner.context, data.getId() + "", data.getClassification() + "");
			}

	}
