/*
 * Lets the pre-binder reach the RecyclerView side: it can look up the live holder and the item
 * type at a position, bind an item into a holder, and get the RecyclerView.
 */
package com.tencent.news.framework.list.prebind.api;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewHolderEx;

/**
 * 与RecyclerView交互的接口
 */
public interface PreBindHost {

    /**
     * Nullable: there may be no holder at that position.
     */
    @Nullable
    BaseViewHolder getHolder(int position);

    /**
     * 返回条目对应的类型
     */
    int getItemType(int position);

    /**
     * 给条目绑定item数据
     */
    void bindItem(RecyclerViewHolderEx holder, ListItemHolder model, int position);

    RecyclerView getRecyclerView();
}
