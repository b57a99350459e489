/*
 * Opens a date picker for NamingSignUpActitivy preset to its current date, and passes the chosen
 * date to BirthDateSetListener.
 */
package com.norbelix.midou.activitys;

import android.app.DatePickerDialog;
import android.view.View;

public class NamingBirthdayClickListener implements View.OnClickListener {

    final NamingSignUpActitivy activity;

    public NamingBirthdayClickListener(NamingSignUpActitivy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // currentDateParts must hold year, month from 1, and day as numeric strings; the month is
        // lowered by one for the picker, so "3" opens March.
        int year = Integer.parseInt(activity.currentDateParts[0]);
        int month = Integer.parseInt(activity.currentDateParts[1]);
        int day = Integer.parseInt(activity.currentDateParts[2]);
        new DatePickerDialog(activity.context, new BirthDateSetListener(this), year, (month - 1), day).show();
    }
}
