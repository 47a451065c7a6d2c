/*
 * Sets per-view-type limits on how many spare comment row holders the pool may keep, and otherwise
 * hands every get, count and put call straight to the base pool; only retrieval is declared
 * synchronized.
 */
package com.tencent.news.module.webdetails;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.commentlist.CommentViewTypes;
import com.tencent.news.list.framework.BaseRecycledViewPool;

public class CommentRecycledViewPool extends BaseRecycledViewPool {
    public CommentRecycledViewPool() {
        setMaxRecycledViews(CommentViewTypes.commentTypeA, 15);
        setMaxRecycledViews(CommentViewTypes.commentTypeB, 15);
        setMaxRecycledViews(CommentViewTypes.commentTypeC, 20);
        setMaxRecycledViews(CommentViewTypes.commentTypeD, 15);
        setMaxRecycledViews(CommentViewTypes.commentTypeD, 15);

        // The general comment view type is held to two spare holders, while the individual comment
        // types keep fifteen or twenty.
        setMaxRecycledViews(CommentViewTypes.commentViewType, 2);
    }

    @Override
    public synchronized RecyclerView.ViewHolder getRecycledView(int type) {
        return super.getRecycledView(type);
    }

    @Override
    public int getRecycledViewCount(int type) {
        return super.getRecycledViewCount(type);
    }

    @Override
    public void putRecycledView(RecyclerView.ViewHolder scrap) {
        super.putRecycledView(scrap);
    }
}
