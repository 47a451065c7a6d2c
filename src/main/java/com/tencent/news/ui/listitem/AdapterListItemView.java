/*
 * A horizontal theme list item whose cards come from a compact news-card adapter and move by a
 * pixel distance read from a dimension resource. Every method first asks PatchRedirectCenter for a
 * redirector keyed by 6048 and its own index, and when one is returned it hands the call over and
 * returns that result instead of running the local body. createAdapter delegates to
 * createDefaultAdapter, so a subclass can swap the adapter by overriding only the latter.
 */
package com.tencent.news.ui.listitem;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.DrawableResIds;
import com.tencent.news.biz.default_listitems.ListItemIds;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.widget.nb.adapter.CompactNewsCardAdapter;
import com.tencent.news.widget.nb.adapter.ItemRecyclerAdapter;
import com.tencent.news.widget.nb.adapter.NewsCardAdapter;

public class AdapterListItemView extends ThemeListItemView 
{


    public AdapterListItemView(Context context) {
        super(context);
        // Runs after super(context), so any redirect sees a fully constructed base view.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6048, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public int getMoveDistance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6048, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // Resolved to pixels on every call rather than cached in a field.
        return DimenUtils.getDimensionPixel(DrawableResIds.cardMoveDistance);
    }

    @Override
    public int getLayoutId(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6048, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return ListItemIds.adapterListItemLayout;
    }

    /**
     * 重写createAdapter方法，返回createDefaultAdapter创建的Adapter
     */
    @NonNull
    @Override
    public ItemRecyclerAdapter createAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6048, (short) 5);
        if (redirector != null) {
            return (ItemRecyclerAdapter) redirector.redirect((short) 5, this);
        }
        // Goes through createDefaultAdapter so that an override of that method also changes the
        // adapter used here.
        return createDefaultAdapter();
    }

    /**
     * 创建CompactNewsCardAdapter
     */
    @NonNull
    public NewsCardAdapter createDefaultAdapter(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6048, (short) 3);
        if (redirector != null) {
            return (NewsCardAdapter) redirector.redirect((short) 3, this);
        }
        return new CompactNewsCardAdapter(getContext());
    }

}
