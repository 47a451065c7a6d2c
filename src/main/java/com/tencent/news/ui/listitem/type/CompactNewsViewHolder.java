package com.tencent.news.ui.listitem.type;

import android.view.View;
import android.widget.TextView;

import com.tencent.news.config.PicShowType;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder;
import com.tencent.news.res.R;
import com.tencent.news.utils.view.ViewUtils;

/**
 * Compact news row (show type TEXT_ONELINE): a one-line title with its source at the end.
 */
public class CompactNewsViewHolder extends BaseNewsViewHolder<NewsListItem> {

    public final TextView titleText;
    public final TextView sourceText;

    public CompactNewsViewHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.titleTextId);
        sourceText = itemView.findViewById(R.id.cell_source);
    }

    public static boolean isCompactNewsItem(Item item) {
        return item != null && item.getPicShowType() == PicShowType.TEXT_ONELINE;
    }

    @Override
    public void onBindContent(ListItemHolder data) {
        if (!(data instanceof NewsListItem) || ((NewsListItem) data).getItem() == null) {
            return;
        }
        Item item = ((NewsListItem) data).getItem();
        ViewUtils.setTextValue(titleText, item.getTitle());
        ViewUtils.setTextValue(sourceText, item.getSource());
    }
}
