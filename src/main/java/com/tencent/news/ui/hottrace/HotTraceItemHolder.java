/*
 * Binds one hot-trace list row. onBindContent casts the list holder to HotTraceNewsModel, bindInfo
 * takes its Item, and bindItem fills the cover image, the title (through a TitleTextBehavior) and
 * the HotTraceContentsView. List show and hide events go on to the contents view after the base
 * class handles them. Every method first asks PatchRedirectCenter for a redirector under its own
 * index; when one is returned, the call is handed to it and the body is skipped.
 */
package com.tencent.news.ui.hottrace;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.behavior.TitleTextBehavior;

public class HotTraceItemHolder extends BaseViewHolder {
    public AsyncImageView coverImage;
    public TextView titleText;
    public HotTraceContentsView contentsView;
    /**
     * Stays null after construction and is filled by the first getBehavior call, then reused for
     * every later bind of this holder.
     */
    public TitleTextBehavior behavior;

    /**
     * Looks the three child views up once. The casts assume the row layout holds views with these
     * ids and types; a view of another type throws ClassCastException here.
     */
    public HotTraceItemHolder(View view) {
        super(view);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9456, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
            return;
        }
        this.coverImage = (AsyncImageView) view.findViewById(ResIds.hotTraceCover);
        this.contentsView = (HotTraceContentsView) view.findViewById(ResIds.hotTraceContents);
        this.titleText = (TextView) view.findViewById(ResIds.title);
    }

    @Override // com.tencent.news.list.framework.BaseViewHolder
    public void onListHide(RecyclerView recyclerView, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9456, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, recyclerView, str);
            return;
        }
        // The base class runs first, then the contents view is told the row left the screen;
        // onListShow keeps the same order for showing.
        super.onListHide(recyclerView, str);
        this.contentsView.onListHide();
    }

    @Override // com.tencent.news.list.framework.BaseViewHolder
    public void onListShow(RecyclerView recyclerView, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9456, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, recyclerView, str);
            return;
        }
        super.onListShow(recyclerView, str);
        this.contentsView.onListShow();
    }

    @Override // com.tencent.news.list.framework.BaseViewHolder
    public void onBindContent(ListItemHolder listItemHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9456, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, listItemHolder);
        } else {
            // The bound holder must be a HotTraceNewsModel; any other ListItemHolder throws
            // ClassCastException on this cast.
            bindInfo((HotTraceNewsModel) listItemHolder);
        }
    }

    /**
     * Final factory, called from getBehavior only while the field is still null; each call returns
     * a fresh TitleTextBehavior.
     */
    public final TitleTextBehavior createBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9456, (short) 8);
        if (redirector != null) {
            return (TitleTextBehavior) redirector.redirect((short) 8, (Object) this);
        }
        return new TitleTextBehavior();
    }

    /**
     * A null item returns without touching the views, so a reused holder keeps whatever an earlier
     * bind put there.
     */
    public void bindItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9456, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, item);
        } else if (item == null) {
        } else {
            this.coverImage.setUrl(ListItemUtils.getCoverImageUrl(item), null);
            // The first bind creates the behavior here, and the title is bound with the base
            // holder's data key next to the item.
            getBehavior().bindTitleView(this.titleText, getDataKey(), item);
            this.contentsView.setData(item);
        }
    }

    // Lazily creates the title behavior on first use
    public final TitleTextBehavior getBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9456, (short) 7);
        if (redirector != null) {
            return (TitleTextBehavior) redirector.redirect((short) 7, (Object) this);
        }
        if (this.behavior == null) {
            this.behavior = createBehavior();
        }
        return this.behavior;
    }

    public void bindInfo(HotTraceNewsModel hotTraceNewsModel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9456, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, hotTraceNewsModel);
        } else {
            // Only the model's Item is used. A null model throws NullPointerException here, while
            // a null Item is ignored by bindItem.
            bindItem(hotTraceNewsModel.getItem());
        }
    }

    /**
     * The ratio goes straight to the cover image with no range check.
     */
    public void setCoverAspectRatio(float f) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9456, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, Float.valueOf(f));
        } else {
            this.coverImage.setAspectRatio(f);
        }
    }
}
