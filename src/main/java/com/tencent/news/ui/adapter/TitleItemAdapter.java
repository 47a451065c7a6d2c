/*
 * Feeds a marquee with news items, putting each item's title into the text view it is given.
 */
package com.tencent.news.ui.adapter;

import android.widget.TextView;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.widget.nb.adapter.MarqueeAdapter;

import java.util.List;

public class TitleItemAdapter extends MarqueeAdapter<Item> {
	@Override
	public void bindItemView(TextView nbItemView, int index) {
		Item item = getItem(index);
		// A null item leaves the view's existing text unchanged, and bindViews does nothing.
		if(item != null) {
			ViewUtils.setTextValue(nbItemView, item.getTitle());
		}
	}

	@Override
	public void bindViews(List<TextView> nbItemViews, int header) {

	}
}
