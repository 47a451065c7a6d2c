/*
 * Shows the user's liked items in a recycler list where every row is a LikeListItemView. bindData
 * casts each data object to Item and passes it to the row view through bindItemView. getChannel
 * prefers the channel given to the constructor and falls back to the base class value when that
 * one is empty.
 */
package com.tencent.news.ui.favorite.favor.likelist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.news.minivideo.view.LikeListItemView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewAdapterEx;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewHolderEx;
import com.tencent.news.utils.text.StringUtil;

public class LikeListAdapter extends RecyclerViewAdapterEx {
    public String channel;

    public LikeListAdapter(Context context, String channel) {
        super();
        this.mContext = context;
        this.channel = channel;
    }

    @Override
    public void bindData(final RecyclerViewHolderEx holder, final Object data, final int dataPos) {
        bindItemView(holder, (Item) data, dataPos);
    }

    @Override
    public String getChannel() {
        if (!StringUtil.isEmpty(channel)) {
            return channel;
        }
        return super.getChannel();
    }

    @Override
    public int getNormalItemType(int position) {
        // Every position reports view type 0, so getLayoutViewByViewType can ignore viewType and
        // always build the same row view.
        return 0;
    }

    @Override
    public View getLayoutViewByViewType(final ViewGroup parent, final int viewType) {
        return new LikeListItemView(mContext);
    }

    public void bindItemView(final RecyclerViewHolderEx holder, Item data, final int dataPos) {
        // The cast assumes the holder was created from getLayoutViewByViewType; a holder with a
        // null itemView is skipped rather than bound.
        LikeListItemView itemView = (LikeListItemView) holder.itemView;
        if (itemView != null) {
            itemView.setData(data);
        }
    }
}
