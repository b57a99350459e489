/*
 * Handles the birthday date picker by storing the picked year, month and day on the owner's
 * activity. It saves them through updateBirthday only when the date is earlier than today, and
 * otherwise shows an age-range hint.
 */
package com.norbelix.midou.activitys;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.norbelix.midou.R;
import com.norbelix.midou.util.SocialApi;

import java.util.Date;

/**
 * 生日选择监听器
 */
class AgeDateSetListener implements DatePickerDialog.OnDateSetListener {
	final BirthdayPickClickListener owner;

	AgeDateSetListener(BirthdayPickClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		owner.activity.year = year + "";
		// monthOfYear is zero-based, so it is stored plus one: picking March stores "3".
		owner.activity.month = monthOfYear + 1 + "";
		owner.activity.day = dayOfMonth + "";
		// This is midnight on the day after the pick. Picking yesterday gives midnight today,
		// which is before now and passes. Picking today gives midnight tomorrow and is rejected.
		// Month-end overflow rolls into the next month, and the fields above stay set even on
		// rejection.
		Date minDate = new Date(year - 1900, monthOfYear, dayOfMonth + 1);
		Date nowDate = new Date();
		if (minDate.before(nowDate)) {
			owner.activity.updateBirthday();
		} else {
			SocialApi.showToast(owner.activity.activityContext,
					R.string.hint_age_scope);
		}
	}
}
