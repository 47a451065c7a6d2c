/*
 * Supplies each NewsListView, through the service annotation, with an AdItemViewBinder built with
 * a null second argument as its item click listener.
 */
package com.tencent.news.framework.list;

import com.tencent.news.qnrouter.annotation.Service;

@Service(service = NewsListView.ClickListenerProvider.class)
public class CellFactoryService implements NewsListView.ClickListenerProvider {
	@Override
	public NewsListView.ItemClickListener provide(NewsListView listView) {
		return new AdItemViewBinder(listView, null);
	}
}
