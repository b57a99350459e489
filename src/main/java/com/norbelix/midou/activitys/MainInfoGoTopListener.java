/*
 * Shows and hides the InformationFragment's go-to-top dialog for the information list. It creates
 * the dialog on first show and stores it in the fragment's sharePopup, which TeacherGoTopListener
 * also uses.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.dialog.GoToTopDialog;
import com.norbelix.midou.widgets.GoTopListener;

class MainInfoGoTopListener implements GoTopListener
{
    @Override
    public void onShow()
    {
        if (fragment.sharePopup == null)
        {
            fragment.sharePopup = new GoToTopDialog(fragment.context);
        }

        fragment.sharePopup.show(fragment);
    }

    @Override
    public void onHide()
    {
        if (fragment.sharePopup != null)
        {
            fragment.sharePopup.dismiss();
        }
    }
    
    final InformationFragment fragment;
    
    MainInfoGoTopListener(InformationFragment fragment2)
    {
        this.fragment = fragment2;
    }
}
