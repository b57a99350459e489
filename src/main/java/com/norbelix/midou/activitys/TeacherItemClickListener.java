/*
 * Opens InstitutionHomeActivity for the tapped teacher. It passes the teacher's id, type, name,
 * sign, background, icon URL, fan count and focus flag, all taken from the adapter's UserInfo.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.UserInfo;

class TeacherItemClickListener implements AdapterView.OnItemClickListener {
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
        // positions 0 and 1 are the list headers
        if (position > 1)
        {
            // position - 2 maps the first teacher row, at position 2, to adapter index 0.
            UserInfo item = (UserInfo) fragment.teacherAdapter.getItem(position - 2);
            InstitutionHomeActivity.start(fragment.context,
                    item.getUserId(),
                    item.getUserType(),
                    item.getNikeName(),
                    item.getSign(),
                    item.backGround,
                    item.getHeadIconUrl(),
                    item.getFansSum(),
                    item.getIsFocus());
        }
	}

	final InformationFragment fragment;
	
	TeacherItemClickListener(InformationFragment fragment2)
	{
	    this.fragment = fragment2;
	}
}
