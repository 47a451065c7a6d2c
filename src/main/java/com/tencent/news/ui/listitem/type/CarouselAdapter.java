/*
 * Supplies the pages of a carousel row: every position reports the view type
 * Layouts.slideBigImageItem, and each holder wraps a fresh SlideBigImageViewV3 sized with
 * smallestScreenWidth. Each method first asks PatchRedirectCenter for a redirector under class id
 * 15521 and its own method index; when one is registered, the call goes to it and the code below
 * is skipped.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.Layouts;
import com.tencent.news.ui.listitem.common.SlideBigImageViewV3;
import com.tencent.news.widget.nb.adapter.ItemListAdapter;

public class CarouselAdapter extends ItemListAdapter {
    @Override
    public int getTrueItemViewType(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15521, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this, i);
        }
        return Layouts.slideBigImageItem;
    }

    public CarouselAdapter(CarouselItemHolder carouselItemHolder, Context context, boolean z) {
        super(context, z);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15521, (short) 1);
        if (redirector != null) {
            // The holder argument is passed only to the redirector; the default path keeps no
            // reference to it.
            redirector.redirect((short) 1, new Object[]{this, carouselItemHolder, context, Boolean.valueOf(z)});
        }
    }

    @Override
    public ItemListAdapter.ItemViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15521, (short) 3);
        if (redirector != null) {
            return (ItemListAdapter.ItemViewHolder) redirector.redirect((short) 3, this, viewGroup, i);
        }
        // Uses mContext and smallestScreenWidth from ItemListAdapter, so it relies on the super
        // constructor having run.
        return new ItemListAdapter.ItemViewHolder(new SlideBigImageViewV3(this.mContext), this.smallestScreenWidth);
    }

    @Override
    public RecyclerView.ViewHolder onCreateMyViewHolder(ViewGroup viewGroup, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15521, (short) 4);
        if (redirector != null) {
            return (RecyclerView.ViewHolder) redirector.redirect((short) 4, this, viewGroup, i);
        }
        // Holder creation goes through createItemViewHolder, so a change there covers both entry
        // points.
        return createItemViewHolder(viewGroup, i);
    }
}
