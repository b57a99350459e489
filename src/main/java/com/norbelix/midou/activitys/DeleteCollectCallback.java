/*
 * Handles the reply to the delete request sent by DeleteConfirmListener, reaching the fragment
 * through that listener. It closes the loading dialog. On success it removes the row recorded at
 * the long press from the adapter named by collectType; on failure it shows an error toast.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.R;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;

class DeleteCollectCallback implements ResultCallback {
		final DeleteConfirmListener listener;
		DeleteCollectCallback(DeleteConfirmListener listener) {
			this.listener = listener;
		}

		public void onResult(BaseResultJson json, boolean success, Object tag) {
			// Dismissed on every reply; showDeleteDialog created it before any delete could be
			// sent.
			this.listener.fragment.progressDialog.dismiss();

			if(success) {
				if(this.listener.fragment.collectType == 0) {
					// The row is removed only if deletePosition is at most the adapter's count;
					// when this check fails, the confirm dialog stays open.
					if(this.listener.fragment.deletePosition <= this.listener.fragment.goodsAdapter.getCount()) {
						this.listener.fragment.goodsAdapter.removeItem(this.listener.fragment.deletePosition);
						this.listener.fragment.goodsAdapter.notifyDataSetInvalidated();
						this.listener.fragment.deleteDialog.dismiss();
					}
				} else if(this.listener.fragment.collectType == 1) {
					if(this.listener.fragment.deletePosition <= this.listener.fragment.articleAdapter.getCount()) {
						this.listener.fragment.articleAdapter.removeAt(this.listener.fragment.deletePosition);
						this.listener.fragment.articleAdapter.notifyDataSetInvalidated();
						this.listener.fragment.deleteDialog.dismiss();
					}
				}
			} else {
				// On failure the confirm dialog is left open, so OK can be pressed again or the
				// dialog cancelled.
				SocialApi.showToastResource(this.listener.fragment.context, R.string.hint_delete_collect_error, 0);
			}

		}

		public boolean verifyResult(BaseResultJson json, Object tag) {
			return json.status == 0;
		}

		public boolean verifyInput(String s, Object tag) {
			return false;
		}
	}
