/*
 * Feeds a RecyclerView with weibo rows for an article detail page, each row built as a
 * DetailListWeiboItemViewHolder. Callers set the host handler, the parent detail item, the line
 * limit and the summary flag through chainable setters. These values are only stored, and
 * onBindTrueViewHolder hands them to the holder with each list item and the inherited channel.
 * Every method first asks PatchRedirectCenter for a redirector under its own index; when one is
 * returned, the call goes to it and the body below is skipped. The stored RecyclerView is where
 * write-back events are sent.
 */
package com.tencent.news.webview.floatview.topwbview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newsdetail.DetailLayoutIds;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.webview.floatview.topwbview.list.DetailListWeiboItemViewHolder;
import com.tencent.news.widget.nb.adapter.ItemRecyclerAdapter;

/**
 * 头条精选微博adapter
 */
public class TopSelectionWbAdapter extends ItemRecyclerAdapter {
    /**
     * Host attached to every holder before its data is bound; null until setOperatorHandler is
     * called.
     */
    private ListItemHost mOperatorHandler;
    private Item mDetailItem;
    /**
     * Line limit handed to each row at bind time; 0 until setMaxShowLine is called.
     */
    private int mMaxShowLine;
    private boolean mIsSummaryWb;
    /**
     * Target for write-back dispatch; assigned only through setRecyclerView.
     */
    private RecyclerView mRecyclerView;

    public TopSelectionWbAdapter(Context context, boolean isMixed) {
        super(context, isMixed);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5723, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, context, Boolean.valueOf(isMixed)});
        }
    }

    /**
     * Every position gets the same view type, and that value is a layout resource id that
     * onCreateMyViewHolder_2 inflates directly, so changing it changes the row layout.
     */
    @Override
    public int getTrueItemViewType(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5723, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this, i);
        }
        return DetailLayoutIds.detailLayoutId24;
    }

    /**
     * Routes the generic bind to the typed overload; the cast holds for holders made by
     * onCreateMyViewHolder_2.
     */
    @Override
    public void onBindTrueViewHolder(RecyclerView.ViewHolder holder, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5723, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, holder, i);
            return;
        }
        onBindTrueViewHolder((DetailListWeiboItemViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateMyViewHolder(ViewGroup parent, int viewType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5723, (short) 12);
        if (redirector != null) {
            return (RecyclerView.ViewHolder) redirector.redirect((short) 12, this, parent, viewType);
        }
        return onCreateMyViewHolder_2(parent, viewType);
    }

    /**
     * The handler is attached before setData, and the stored settings are read here at bind time,
     * so setter calls made after a row is bound only reach that row when it is bound again.
     */
    public void onBindTrueViewHolder(DetailListWeiboItemViewHolder holder, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5723, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, holder, i);
            return;
        }
        // Position i indexes the inherited mItemList directly, so it must lie within that list's
        // bounds.
        Item item = (Item) this.mItemList.get(i);
        holder.bindOperatorHandler(mOperatorHandler);
        holder.setData(item, mChannel, i, mDetailItem, mMaxShowLine, mIsSummaryWb);
    }

    public DetailListWeiboItemViewHolder onCreateMyViewHolder_2(ViewGroup parent, int viewType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5723, (short) 4);
        if (redirector != null) {
            return (DetailListWeiboItemViewHolder) redirector.redirect((short) 4, this, parent, viewType);
        }
        // viewType is the layout id from getTrueItemViewType; attachToRoot is false because the
        // RecyclerView adds the view itself.
        return new DetailListWeiboItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    /**
     * Forwards the event to the rows of the RecyclerView stored by setRecyclerView, passing null
     * if none was set.
     */
    public void onReceiveWriteBackEvent(ListWriteBackEvent listWriteBackEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5723, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, listWriteBackEvent);
            return;
        }
        BaseViewHolder.dispatchWriteBackEvent(getRecyclerView(), listWriteBackEvent);
    }

    /**
     * Each of these setters stores its value and returns this, so they can be chained after
     * construction.
     */
    public TopSelectionWbAdapter setOperatorHandler(ListItemHost mOperatorHandler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5723, (short) 5);
        if (redirector != null) {
            return (TopSelectionWbAdapter) redirector.redirect((short) 5, this, mOperatorHandler);
        }
        this.mOperatorHandler = mOperatorHandler;
        return this;
    }

    public TopSelectionWbAdapter setDetailItem(Item mDetailItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5723, (short) 6);
        if (redirector != null) {
            return (TopSelectionWbAdapter) redirector.redirect((short) 6, this, mDetailItem);
        }
        this.mDetailItem = mDetailItem;
        return this;
    }

    public TopSelectionWbAdapter setMaxShowLine(int mMaxShowLine) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5723, (short) 7);
        if (redirector != null) {
            return (TopSelectionWbAdapter) redirector.redirect((short) 7, this, mMaxShowLine);
        }
        this.mMaxShowLine = mMaxShowLine;
        return this;
    }

    public TopSelectionWbAdapter setIsSummaryWb(boolean mIsSummaryWb) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5723, (short) 8);
        if (redirector != null) {
            return (TopSelectionWbAdapter) redirector.redirect((short) 8, this, mIsSummaryWb);
        }
        this.mIsSummaryWb = mIsSummaryWb;
        return this;
    }

    /**
     * Returns only what setRecyclerView stored, or null before that.
     */
    public final RecyclerView getRecyclerView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5723, (short) 11);
        if (redirector != null) {
            return (RecyclerView) redirector.redirect((short) 11, this);
        }
        return this.mRecyclerView;
    }

    public final void setRecyclerView(RecyclerView mRecyclerView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5723, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, mRecyclerView);
            return;
        }
        this.mRecyclerView = mRecyclerView;
    }
}
