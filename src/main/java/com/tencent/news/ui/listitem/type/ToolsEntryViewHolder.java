package com.tencent.news.ui.listitem.type;

import android.view.View;
import android.widget.TextView;

import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder;
import com.tencent.news.res.R;
import com.tencent.news.utils.view.ViewUtils;

/**
 * Tools entry row: the tool's icon and name; a click opens the item like any list row.
 */
public class ToolsEntryViewHolder extends BaseNewsViewHolder<NewsListItem> {

    public final AsyncImageView iconView;
    public final TextView titleText;

    public ToolsEntryViewHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.cell_icon);
        titleText = itemView.findViewById(R.id.titleTextId);
    }

    @Override
    public void onBindContent(ListItemHolder data) {
        if (!(data instanceof NewsListItem) || ((NewsListItem) data).getItem() == null) {
            return;
        }
        Item item = ((NewsListItem) data).getItem();
        iconView.setUrl(item.getIcon(), ImageType.SMALL_IMAGE, R.drawable.default_image_placeholder);
        ViewUtils.setTextValue(titleText, item.getTitle());
    }
}
