/*
 * Handles the version check reply. On success with version data, it shows the update dialog when a
 * newer version exists and the update is forced, user-started or due under the weekly limit. When
 * there is no newer version, or the request fails, a user-started check shows a toast instead.
 */
package com.norbelix.midou.util;

import com.norbelix.midou.R;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.VersionInfo;

class CheckVersionCallback implements ResultCallback
{
	
	CheckVersionCallback(final AppUpdater updater, final boolean showToast)
	{
		this.updater = updater;
		this.showToast = showToast;
	}
	
	@Override
	public void onResult(final BaseResultJson json, boolean success,
			Object attachment)
	{
		
		if (success)
		{
			VersionInfo vi = json.getData(VersionInfo.class);
			if (vi != null)
			{
				// shouldCheckUpdate is evaluated last and has a side effect, so forced or
				// user-started checks never reset the stored check day.
				if (vi.haveNewVersion && (vi.force || showToast || updater.shouldCheckUpdate()))
				{
					updater.updateApi.show(vi.newVersion, vi.description,
							vi.url, updater.listener);
				}
				else
				{
					if (showToast)
					{
						SocialApi.showToastResource(updater.context,
								R.string.hint_now_is_new_version, 0);
					}
				}
			}
		}
		else
		{
			if (showToast)
			{
				SocialApi.showToastResource(updater.context,
						R.string.hint_now_is_new_version, 0);
			}
		}
		
	}
	
	@Override
	public boolean verifyResult(final BaseResultJson json,
			final Object attachment)
	{
		
		// A reply counts as valid only when its status is 0.
		return json.status == 0;
		
	}
	
	@Override
	public boolean verifyInput(final String input, final Object attachment)
	{
		
		return false;
		
	}
	
	private final AppUpdater updater;
	private final boolean showToast;
	
}
