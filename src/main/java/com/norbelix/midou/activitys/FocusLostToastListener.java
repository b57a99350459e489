/*
 * Shows a short toast saying focus was lost whenever the watched view loses focus; gaining focus
 * does nothing.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.Toast;

class FocusLostToastListener implements View.OnFocusChangeListener
{
	final TeacherAttestationActivity owner;
	FocusLostToastListener(TeacherAttestationActivity activity)
	{
		owner=activity;
	}
	
	@Override
	public void onFocusChange(View view,boolean hasFocus)
	{
		if (!hasFocus)
		{
			Toast.makeText(owner.context,"失去焦点",Toast.LENGTH_SHORT).show();
		}
	}
}
