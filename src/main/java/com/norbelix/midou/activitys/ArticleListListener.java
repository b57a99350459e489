/*
 * Turns pull gestures on the article list into requests: refresh reloads page 1 in mode 1, and
 * load more asks for the next page in mode 2.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

class ArticleListListener implements XListViewListener
	{

		final MyCollectFragment owner;

		ArticleListListener(MyCollectFragment owner)
			{
				this.owner = owner;
			}

		@Override
		public void onRefresh()
			{
				owner.articleLoadMode = 1;
				owner.articlePage = 1;
				owner.loadArticles(owner.articlePage);
			}

		@Override
		public void onLoadMore()
			{
				owner.articleLoadMode = 2;
				// The pre-increment stores the new page before the request, so 1 becomes 2.
				owner.loadArticles(++owner.articlePage);
			}
	}
