/*
 * Builds GuestViewHolder rows for a guest list and hands each new holder the Item and int set
 * through setItem and setViewType. Those values are read only inside createViewHolder, so they
 * must be set before rows are created. Holders already built keep the values they were given.
 */
package com.tencent.news.module.comment.like;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.list.framework.BaseRecyclerAdapter;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.BaseListAdapter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

public class GuestListAdapter extends BaseListAdapter {
    public Item item;
    public ThemeSettingsHelper themeHelper;
    /**
     * Passed to each holder as its skin type, which the holder uses to pick the row background.
     */
    public int viewType;

    public GuestListAdapter(ThemeSettingsHelper themeSettingsHelper) {
        // Each method first asks PatchRedirectCenter for a redirector under this class id and its
        // own method index. When one is returned, the call is handed to it and the body below is
        // skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18523, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, themeSettingsHelper);
            return;
        }
        this.themeHelper = themeSettingsHelper;
    }

    @Override // com.tencent.news.list.framework.BaseListAdapter
    @NonNull
    public BaseViewHolder createViewHolder(BaseRecyclerAdapter baseRecyclerAdapter, ViewGroup viewGroup, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18523, (short) 4);
        if (redirector != null) {
            return (BaseViewHolder) redirector.redirect((short) 4, new Object[]{this, baseRecyclerAdapter, viewGroup, Integer.valueOf(i)});
        }
        // Every view type, VIEW_TYPE_GUEST or not, gets a GuestViewHolder built from a view
        // inflated for that type, with the current item and viewType.
        if (i == CommentListStrings.VIEW_TYPE_GUEST) {
            return new GuestViewHolder(BaseListAdapter.inflateFromGroup(viewGroup, i), this.themeHelper, this.item, this.viewType);
        }
        return new GuestViewHolder(BaseListAdapter.inflateFromGroup(viewGroup, i), this.themeHelper, this.item, this.viewType);
    }

    public void setViewType(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18523, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, i);
            return;
        }
        this.viewType = i;
    }

    public void setItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18523, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, item);
            return;
        }
        this.item = item;
    }
}
