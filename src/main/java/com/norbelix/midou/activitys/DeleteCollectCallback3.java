/*
 * Finishes a delete started from the collection confirm dialog. It dismisses the loading dialog
 * first. On the true branch it removes the row at deletePosition from the adapter picked by
 * deleteType (0 goods, 1 article, 2 course) and closes the confirm dialog; otherwise it shows an
 * error toast.
 */
package com.norbelix.midou.activitys;

import android.widget.Toast;

import com.norbelix.midou.R;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;

class DeleteCollectCallback3 implements ResultCallback
	{

		/**
		 * owner is the dialog listener; owner.owner is the fragment that holds the delete state
		 * and the adapters.
		 */
		final DeleteDialogListener owner;

		DeleteCollectCallback3(DeleteDialogListener owner)
			{
				this.owner = owner;
			}

		public void onResult(BaseResultJson resultData, boolean isAlertError, Object input)
			{
				owner.owner.loadingDialog.dismiss();
				if (isAlertError)
					{
						if (owner.owner.deleteType == 0)
							{
								// A stored position above the adapter's count returns early,
								// leaving the rows and the confirm dialog as they are.
								if (owner.owner.deletePosition > owner.owner.goodsAdapter.getCount())
									{
										return;
									}
								owner.owner.goodsAdapter.removeItem(owner.owner.deletePosition);
								owner.owner.goodsAdapter.notifyDataSetInvalidated();
								owner.owner.confirmDialog.dismiss();
							}
						else if (owner.owner.deleteType == 1)
							{
								if (owner.owner.deletePosition > owner.owner.articleAdapter.getCount())
									{
										return;
									}
								owner.owner.articleAdapter.removeAt(owner.owner.deletePosition);
								owner.owner.articleAdapter.notifyDataSetInvalidated();
								owner.owner.confirmDialog.dismiss();
							}
						else if (owner.owner.deleteType == 2)
							{
								if (owner.owner.deletePosition > owner.owner.courseAdapter.getCount())
									{
										return;
									}
								owner.owner.courseAdapter.removeItem(owner.owner.deletePosition);
								owner.owner.courseAdapter.notifyDataSetInvalidated();
								owner.owner.confirmDialog.dismiss();
							}
					}
				else
					{
						SocialApi.showToastResource(owner.owner.context, R.string.hint_delete_collect_error, Toast.LENGTH_SHORT);
					}
			}

		public boolean verifyResult(BaseResultJson resultData, Object input)
			{
				// Success is status 0; nothing is parsed from the body.
				return resultData.status == 0;
			}

		public boolean verifyInput(String resultJson, Object input)
			{
				// Always false here, while the list callbacks return the fragment's destroyed
				// flag.
				return false;
			}
	}
