/*
 * Handles the teacher application result for TeacherAttestationActivity by closing its saving
 * dialog and showing a success or failure toast.
 */
package com.norbelix.midou.activitys;

import android.widget.Toast;

import com.norbelix.midou.R;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.entitys.BaseResultJson;

class ApplyTeacherCallback implements com.norbelix.midou.util.ResultCallback
{
	final TeacherAttestationActivity owner;
	ApplyTeacherCallback(TeacherAttestationActivity activity)
	{
		owner=activity;
	}
	
	@Override
	public void onResult(BaseResultJson jArray, boolean success,Object dataObj)
	{
		owner.savingDialog.dismiss();
		
		if(success)
		{
			SocialApi.showToastResource(owner.context,R.string.hint_application_success,Toast.LENGTH_SHORT);
		}
		else
		{
			SocialApi.showToastResource(owner.context,R.string.name_application_fails,Toast.LENGTH_SHORT);
		}
	}

	@Override
	public boolean verifyResult(BaseResultJson jArray, Object dataObj)
	{
		// Only status 0 counts as success; the data is not checked.
		return jArray.status == 0;
	}

	@Override
	public boolean verifyInput(String jArray, Object dataObj)
	{
		// Returns the owner's destroyed2 flag as it is; the string is not read.
		return owner.destroyed2;
	}
}
