package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.LayoutResIds;
import com.tencent.news.hot.service.ItemWidthSetter;
import com.tencent.news.hot.service.ItemWidthSetterFactory;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.ui.listitem.common.SlideBigImageViewShort;
import com.tencent.news.widget.nb.adapter.ItemListAdapter;

public class HotTraceAdapter extends ItemListAdapter {
    /**
     * This is the owning card; its getPagerWidth is read each time a big-image holder is created.
     */
    public final HotTraceSlideItem slideItem;

    public HotTraceAdapter(HotTraceSlideItem slideItem, Context context, boolean z11) {
        super(context, z11);
        // The field is assigned before the redirector check, so it is set even when construction
        // is redirected.
        this.slideItem = slideItem;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6154, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, slideItem, context, Boolean.valueOf(z11)});
        }
    }

    @Override
    public int getTrueItemViewType(int i11) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6154, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this, i11);
        }
        Item itemData = getItemData(i11);
        // A null item, or one that is not a hot trace, falls back to the big-image type. Both
        // layout ids serve as view types, so they must differ.
        return (itemData == null || !itemData.isHotTrace()) ? LayoutResIds.slide_big_image_item : LayoutResIds.hot_trace_slide_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateMyViewHolder(ViewGroup viewGroup, int i11) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6154, (short) 4);
        if (redirector != null) {
            return (RecyclerView.ViewHolder) redirector.redirect((short) 4, this, viewGroup, i11);
        }
        return createItemViewHolder(viewGroup, i11);
    }

    @Override
    public ItemListAdapter.ItemViewHolder createItemViewHolder(ViewGroup viewGroup, int i11) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6154, (short) 3);
        if (redirector != null) {
            return (ItemListAdapter.ItemViewHolder) redirector.redirect((short) 3, this, viewGroup, i11);
        }
        if (i11 == LayoutResIds.hot_trace_slide_item) {
            // The view is built through createHotTraceView and then cast to View, so whatever the
            // factory creates must be a View.
            ItemWidthSetter hotTraceView = Services.getMayNull(ItemWidthSetterFactory.class, creator -> createHotTraceView(creator));
            // The holder gets the same smallestScreenWidth that createHotTraceView already set on
            // the view, keeping both widths in step.
            return new ItemListAdapter.ItemViewHolder((View) hotTraceView, this.smallestScreenWidth);
        }
        return new ItemListAdapter.ItemViewHolder(new SlideBigImageViewShort(this.mContext), this.slideItem.getPagerWidth());
    }

    private ItemWidthSetter createHotTraceView(ItemWidthSetterFactory creator) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6154, (short) 5);
        if (redirector != null) {
            return (ItemWidthSetter) redirector.redirect((short) 5, this, creator);
        }
        ItemWidthSetter create = creator.create(this.mContext);
        // The width is set before the view is returned, so the holder never receives an unsized
        // hot-trace view.
        create.setItemWidth(this.smallestScreenWidth);
        return create;
    }
}
