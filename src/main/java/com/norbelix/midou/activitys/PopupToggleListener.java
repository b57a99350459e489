/*
 * Shows and hides the shared go-to-top dialog in owner.refreshListener, creating it on the first
 * show and reusing it afterwards; hiding before any show does nothing.
 */
package com.norbelix.midou.activitys;

class PopupToggleListener implements com.norbelix.midou.widgets.GoTopListener
{
	final ShareFragment owner;
	PopupToggleListener(ShareFragment fragment)
	{
		owner=fragment;
	}

	@Override
	public void onShow()
	{
		if (owner.refreshListener == null)
		{
			owner.refreshListener = new com.norbelix.midou.dialog.GoToTopDialog(owner.context);
		}

		owner.refreshListener.show(owner);
	}

	@Override
	public void onHide()
	{
		if (owner.refreshListener != null)
		{
			owner.refreshListener.dismiss();
		}
	}
}
