/*
 * Shows and hides the go-to-top dialog for InformationListActivity. The dialog is created on the
 * first show and kept in the activity's shareDialog field, so later calls reuse that one instance.
 * A hide before any show does nothing.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.dialog.GoToTopDialog;
import com.norbelix.midou.widgets.GoTopListener;

class InfoListPopupListener implements GoTopListener
{
    @Override
    public void onShow()
    {
        if (this.activity.shareDialog == null)
        {
            this.activity.shareDialog = new GoToTopDialog(this.activity.context);
        }

        this.activity.shareDialog.show(this.activity);
    }

    @Override
    public void onHide()
    {
        if (this.activity.shareDialog != null)
        {
            this.activity.shareDialog.dismiss();
        }
    }
    
    final InformationListActivity activity;
    
    InfoListPopupListener(InformationListActivity informationListActivity)
    {
        this.activity = informationListActivity;
    }
}
