/*
 * A card-style playing item that tracks whether its list entry is the one currently playing. When
 * the list callback is a PlaylistNewsItem, it is kept and its playing state applied straight away.
 * Attaching to the window applies the state again, so a change made while the view was detached
 * shows once the view is back on screen.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.framework.list.model.news.PlaylistNewsItem;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.AttrRes2;

public class NewsCardItem extends LottieVideoPlayingItem {


    /**
     * Null until setListCallback receives a PlaylistNewsItem; a callback of any other type leaves
     * the previous value in place.
     */
    public PlaylistNewsItem newsListItem;

    public NewsCardItem(Context context) {
        super(context);
    }

    @Override
    public void onAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onAttachedToWindow(holder);
        if (newsListItem != null) {
            // Nothing is applied until a PlaylistNewsItem callback has been set.
            setPlayingState(newsListItem.isPlayingItem());
        }
    }

    @Override
    public int getLayoutId() {
        return NewsListResourceIds.news_card_item;
    }

    @Override
    public int getTitleSize() {
        return AttrRes2.card_title_size;
    }

    @Override
    public void setListCallback(ListItemHolder callback) {
        super.setListCallback(callback);
        if (callback instanceof PlaylistNewsItem) {
            newsListItem = (PlaylistNewsItem) callback;
            setPlayingState(newsListItem.isPlayingItem());
        }
    }

}
