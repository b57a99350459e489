package com.norbelix.midou.activitys;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watcher of the description inputs of the upload screens. The screens read the text when they
 * submit, so nothing is done while it is typed.
 */
class MessageTextWatcher implements TextWatcher {

	MessageTextWatcher(Context context) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
