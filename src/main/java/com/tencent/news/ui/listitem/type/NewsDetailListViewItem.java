/*
 * Base for items shown in a news detail list. After the parent binds the item, NewsDetailItem
 * instances are also passed to bindDetailItem, which subclasses override. The top padding of the
 * inflated layout is kept at construction, so setTopPaddingEnabled can turn it off and restore it.
 * The root view reports itself as not clickable.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsDetailItem;

public abstract class NewsDetailListViewItem extends AbsListViewItem {
    /**
     * Top padding of the container as inflated; stays 0 if the container is null or a redirector
     * takes construction.
     */
    public int paddingTop;

    public NewsDetailListViewItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20811, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        if (container != null) {
            paddingTop = container.getPaddingTop();
        }
    }

    @Override
    public void setItemData(Item item, String listKey, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20811, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, item, listKey, Integer.valueOf(position)});
            return;
        }
        super.setItemData(item, listKey, position);
        // Items of any other type get only the parent's binding.
        if (item != null && item instanceof NewsDetailItem) {
            bindDetailItem((NewsDetailItem) item);
        }
    }

    public void setTopPaddingEnabled(boolean enable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20811, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, enable);
            return;
        }
        // Only the top edge changes; enabling restores the value captured in the constructor, not
        // any padding set after it.
        if (container != null) {
            if (enable) {
                container.setPadding(container.getPaddingLeft(), paddingTop, container.getPaddingRight(), container.getPaddingBottom());
            } else {
                container.setPadding(container.getPaddingLeft(), 0, container.getPaddingRight(), container.getPaddingBottom());
            }
        }
    }

    @Override
    public boolean canClickRootView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20811, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        return false;
    }

    /**
     * Does nothing here beyond the redirector check; subclasses supply the detail binding.
     */
    public void bindDetailItem(NewsDetailItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20811, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, item);
        }
    }
}
