/*
 * Records the long-pressed course as the pending delete, with type 2, its id and its adapter
 * index, on the fragment, then shows the confirm dialog.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.Course;

class CourseItemLongClickListener implements AdapterView.OnItemLongClickListener
	{

		final MyCollectFragment owner;

		CourseItemLongClickListener(MyCollectFragment owner)
			{
				this.owner = owner;
			}

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
			{
				Course data = (Course) owner.courseAdapter.getItem(position-1);
				owner.selectedType = 2;
				owner.deleteId = data.getId();
				owner.deletePosition = position - 1;
				owner.deleteType = owner.selectedType;
				owner.showDeleteDialog();
				// Returning true consumes the long press, so the click listener is not also fired.
				return true;
			}
	}
