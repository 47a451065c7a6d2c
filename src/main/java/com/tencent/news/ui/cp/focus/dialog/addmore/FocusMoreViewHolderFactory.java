/*
 * Builds view holders for the recommend list by matching the view type against three
 * NewsListResourceIds entries. The same view type is passed to inflateFromGroup to create the item
 * view, and the matching holder class wraps that view. A patch redirector, if present, builds the
 * holder instead.
 */
package com.tencent.news.ui.cp.focus.dialog.addmore;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.BaseListAdapter;
import com.tencent.news.list.framework.BaseRecyclerAdapter;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.ui.listitem.type.DetailFocusMoreMediaViewHolder;
import com.tencent.news.ui.listitem.type.SingleCpViewHolder;
import com.tencent.news.ui.listitem.type.SingleRecommendCpViewHolder;

public class FocusMoreViewHolderFactory extends BaseListAdapter {

    public FocusMoreViewHolderFactory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26790, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder createViewHolder(BaseRecyclerAdapter adapter, ViewGroup parent, int viewType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26790, (short) 2);
        if (redirector != null) {
            return (BaseViewHolder) redirector.redirect((short) 2, new Object[]{this, adapter, parent, Integer.valueOf(viewType)});
        }
        if (viewType == NewsListResourceIds.detailFocusMoreMediaItem) {
            return new DetailFocusMoreMediaViewHolder(BaseListAdapter.inflateFromGroup(parent, viewType));
        }

        // Example: a viewType equal to singleCpItem fails the first test and returns a
        // SingleCpViewHolder here.
        if (viewType == NewsListResourceIds.singleCpItem) {
            return new SingleCpViewHolder(BaseListAdapter.inflateFromGroup(parent, viewType));
        }

        if (viewType == NewsListResourceIds.singleRecommendCpItem) {
            return new SingleRecommendCpViewHolder(BaseListAdapter.inflateFromGroup(parent, viewType));
        }

        // Any other view type falls back to DetailFocusMoreMediaViewHolder, still inflating with
        // that unmatched view type, so a new type needs its own branch to get a different holder.
        return new DetailFocusMoreMediaViewHolder(BaseListAdapter.inflateFromGroup(parent, viewType));
    }
}
