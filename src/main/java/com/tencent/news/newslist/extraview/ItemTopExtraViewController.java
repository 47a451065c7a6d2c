package com.tencent.news.newslist.extraview;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.news.list.R;
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder;
import com.tencent.news.ui.listitem.ListItemHost;

/**
 * The area above a list item's content (the publisher bar and the rows shown over the title): a
 * LinearLayout the composite counts and hides children of. It takes no click of its own.
 */
public class ItemTopExtraViewController extends ListItemExtraView<LinearLayout> {

    public ItemTopExtraViewController(@NonNull BaseNewsViewHolder viewHolder) {
        super(viewHolder);
    }

    @Override
    public boolean handleItemClick(@NonNull LinearLayout childView, @NonNull NewsListItem item, View holderView,
                                   ListPage page, ListItemHost itemHost) {
        return false;
    }

    @Override
    public int getContentViewId() {
        return R.id.topLayoutContainer;
    }

    /** The item's top area; null where its layout has none. */
    public View getTopLayout(View itemView) {
        return findItemView(itemView);
    }
}
