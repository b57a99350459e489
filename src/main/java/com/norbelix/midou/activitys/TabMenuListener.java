/*
 * Shows and hides the fragment's go-to-top dialog for the article list. The dialog is created on
 * the first show and kept on the fragment for reuse.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.dialog.GoToTopDialog;
import com.norbelix.midou.widgets.GoTopListener;

class TabMenuListener implements GoTopListener
	{

		final MyCollectFragment owner;

		TabMenuListener(MyCollectFragment owner)
			{
				this.owner = owner;
			}

		@Override
		public void onShow()
			{
				if (owner.popupMenu == null)
					{
						owner.popupMenu = new GoToTopDialog(owner.context);
					}
				owner.popupMenu.show(owner);
			}

		@Override
		public void onHide()
			{
				// A hide before any show finds no dialog and does nothing.
				if (owner.popupMenu != null)
					{
						owner.popupMenu.dismiss();
					}
			}
	}
