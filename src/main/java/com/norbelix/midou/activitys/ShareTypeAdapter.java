/*
 * Supplies the work-type rows for CameraSixPhotoAndUpload from its topicList, drawing each name in
 * a circle whose colours mark the selected type.
 */
package com.norbelix.midou.activitys;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.entitys.ShareType;

/**
 * 作品类型列表
 *
 */
class ShareTypeAdapter extends BaseAdapter {
		
		final CameraSixPhotoAndUpload activity;
		
		ShareTypeAdapter(CameraSixPhotoAndUpload l){
			this.activity = l;
		}

		@Override
		public int getCount() {
			// A null topicList shows as an empty list rather than failing.
			return activity.topicList == null ? 0 : activity.topicList.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem returns the type's name, not the ShareType itself.
			return ((ShareType) activity.topicList.get(position)).getName();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ShareType type = (ShareType) activity.topicList.get(position);
			LayoutInflater inflater = LayoutInflater.from(activity.activityContext);
			View v = inflater.inflate(R.layout.upload_type_item, null);
			TextView tv = (TextView) v.findViewById(R.id.typeName);
			tv.setText(type.getName());
			// The type chosen on this screen gets the main-colour circle with white text; all others
			// get the grey circle.
			if (type.getId() == activity.selectedWorksType) {
				tv.setBackgroundResource(R.drawable.main_color_circle);
				tv.setTextColor(activity.activityContext.getResources()
						.getColor(R.color.white));
			} else {
				tv.setBackgroundResource(R.drawable.grey_circle);
				tv.setTextColor(activity.activityContext.getResources()
						.getColor(R.color.login_text));
			}
			return v;
		}
	}
