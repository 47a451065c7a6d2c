package com.tencent.news.framework.list.prebind;

import com.tencent.news.framework.list.NewsListView;
import com.tencent.news.framework.list.prebind.api.PreBinder;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewHolderEx;

/**
 * Binds the rows of a {@link NewsListView} and keeps the list's pre-binder. There is no pre-binder
 * until one is set; a row whose holder the pre-binder already bound at the same position is not
 * bound again.
 */
public class ListPreBinderDelegate {

    private final NewsListView adapter;
    private PreBinder binder;

    public ListPreBinderDelegate(NewsListView adapter) {
        this.adapter = adapter;
    }

    public void bindData(RecyclerViewHolderEx holder, ListItemHolder data, int position) {
        if (data == null) {
            return;
        }
        if (binder != null && holder instanceof BaseViewHolder) {
            BaseViewHolder viewHolder = (BaseViewHolder) holder;
            // Taken from the pre-bind cache and bound there for this very position.
            if (viewHolder.isLoaded() && viewHolder.position8 == position) {
                return;
            }
        }
        adapter.bindItemView(holder, data, position);
    }

    public PreBinder getBinder() {
        return binder;
    }

    /**
     * The binder replaced is reset, so none of its pre-bound views outlive it.
     */
    public void setBinder(PreBinder binder) {
        if (this.binder != null && this.binder != binder) {
            this.binder.reset();
        }
        this.binder = binder;
    }

    public void reset() {
        if (binder != null) {
            binder.reset();
        }
    }
}
