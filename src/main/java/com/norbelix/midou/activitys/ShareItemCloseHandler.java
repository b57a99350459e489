/*
 * Closes the player dialog and nulls the field, so ShareItemActionHandler creates a new one on the
 * next share; the dialog must exist when this runs.
 */
package com.norbelix.midou.activitys;

class ShareItemCloseHandler implements OnCloseListener {
	final ShareList shareList;

	ShareItemCloseHandler(ShareList list) {
		shareList = list;
	}

	@Override
	public void onClose() {
		shareList.progressDialog.dismiss();
		shareList.progressDialog = null;
	}
}
