/*
 * Stores the date picked in NamingSignUpActitivy's birthday dialog as year, month and day strings,
 * then saves it only if it lies before the current moment, otherwise shows an age range hint.
 */
package com.norbelix.midou.activitys;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.norbelix.midou.R;
import com.norbelix.midou.util.SocialApi;

import java.util.Date;

class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {

    final NamingBirthdayClickListener owner;

    BirthDateSetListener(NamingBirthdayClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker datepicker, int year, int month, int dayOfMonth) {
        owner.activity.birthYear = "" + year;
        // The picker counts months from 0, so January (0) is stored as "1".
        owner.activity.month = "" + (month + 1);
        owner.activity.day = "" + dayOfMonth;
        // The Date constructor takes years offset from 1900 and the day is moved one ahead, so
        // picking today gives tomorrow's midnight and fails the check, while yesterday passes.
        Date birthDate = new Date(year - 1900, month, dayOfMonth + 1);
        if (birthDate.before(new Date()))
        {
            owner.activity.updateBirthDate();
        } else {
            SocialApi.showToast(owner.activity.context, R.string.hint_age_scope);
        }
    }

}
