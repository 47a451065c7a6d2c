package com.tencent.news.ui.listitem.type;

import android.view.View;
import android.widget.TextView;

import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder;
import com.tencent.news.res.R;
import com.tencent.news.utils.view.ViewUtils;

/**
 * Plain news row: the item's title alone.
 */
public class PlainNewsViewHolder extends BaseNewsViewHolder<NewsListItem> {

    public final TextView titleText;

    public PlainNewsViewHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.titleTextId);
    }

    @Override
    public void onBindContent(ListItemHolder data) {
        if (data instanceof NewsListItem && ((NewsListItem) data).getItem() != null) {
            ViewUtils.setTextValue(titleText, ((NewsListItem) data).getItem().getTitle());
        }
    }
}
