package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.default_listitems.DefaultListItemRes;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.widget.nb.adapter.ItemListAdapter;

/**
 * 横向滑动-热链卡
 */
public class HotTraceSlideItem extends HotSpotModuleViewHolder {

    public HotTraceSlideItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6155, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public int getPagerWidth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6155, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // This pixel size of slide_big_image_width becomes the width of every non-hot-trace slide
        // in HotTraceAdapter.
        return DimenUtils.getDimenPixelSize(ResourceIds.slide_big_image_width);
    }

    @Override
    public int getItemSpacing() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6155, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // Returns the value of hot_trace_item_spacing as it stands; unlike both width methods, it
        // is not passed through DimenUtils.
        return DefaultListItemRes.hot_trace_item_spacing;
    }

    @Override
    public ItemListAdapter createAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6155, (short) 5);
        if (redirector != null) {
            return (ItemListAdapter) redirector.redirect((short) 5, this);
        }
        // Passing this lets the adapter read getPagerWidth. The false flag goes unchanged to
        // ItemListAdapter.
        return new HotTraceAdapter(this, this.context, false);
    }

    public int getPageWidth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6155, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // getPageWidth is separate from the overridden getPagerWidth: it reads slide_page_width
        // through DimenUtils.getPixelSize.
        return DimenUtils.getPixelSize(ResourceIds.slide_page_width);
    }
}
