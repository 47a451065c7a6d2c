/*
 * Callbacks that an extra view in a list item receives for binding, clicks, write-back events and
 * detaching. ListItemExtraView implements them.
 */
package com.tencent.news.newslist.extraview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.ui.listitem.ListItemHost;

/**
 * 列表条目扩展视图的回调接口
 */
public interface ListWriteBackCallback {
    void onItemBind(RecyclerView parent, String key, View holderView);

    /**
     * ListItemExtraView returns true here only when the child view is found and handleItemClick
     * accepts the click.
     */
    boolean onItemClick(View v, @NonNull NewsListItem item, ListPage page, ListItemHost listItemHost);

    void onReceiveWriteBackEvent(@NonNull NewsListItem item, @NonNull ListWriteBackEvent eventId);

    void onItemDetach(View v, @NonNull NewsListItem item);
}
