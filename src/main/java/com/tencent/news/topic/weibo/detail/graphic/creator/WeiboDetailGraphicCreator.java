/*
 * Builds list-framework pieces for the weibo detail graphic section. createListItem wraps an Item
 * in a WeiboItemData carrying a title, and createViewHolder hands view creation for a view type to
 * ListFrameworkAdapter. Each method first asks PatchRedirectCenter for a redirector under class id
 * 5404 and its own method index, and returns the redirected result when one exists. No state is
 * kept between calls.
 */
package com.tencent.news.topic.weibo.detail.graphic.creator;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.weibo.WeiboItemData;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListFrameworkAdapter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;

public class WeiboDetailGraphicCreator {

    public WeiboDetailGraphicCreator() {
        // Hot-patch hook: an installed patch takes over when a redirector exists.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5404, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Nullable
    public ListItemHolder createListItem(Item item, String title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5404, (short) 2);
        if (redirector != null) {
            return (ListItemHolder) redirector.redirect((short) 2, this, item, title);
        }
        // A null item produces no holder, so callers must handle the nullable result.
        if (item == null) {
            return null;
        }
        ListItemHolder itemData = new WeiboItemData(item);
        itemData.setTitle(title);
        return itemData;
    }

    @Nullable
    public BaseViewHolder<?> createViewHolder(@NonNull Context context, @Nullable ViewGroup viewGroup, int viewType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5404, (short) 3);
        if (redirector != null) {
            // The redirect receives its arguments as an Object array, so viewType is boxed to an
            // Integer.
            return (BaseViewHolder) redirector.redirect((short) 3, new Object[]{this, context, viewGroup, Integer.valueOf(viewType)});
        }
        // The holder depends only on viewGroup and viewType, which means context goes unused on
        // this path.
        return ListFrameworkAdapter.createHolderFromGroup(viewGroup, viewType);
    }
}
