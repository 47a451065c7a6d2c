/*
 * Models a big-video news entry whose layout depends on the item's flags. Interaction-bar mode is
 * checked first, then the pic 516/326 extension check, where pic type 326 is split from the other
 * extension case; plain big video is the fallback. The model also disables itself when both it and
 * the item after it are pic type 326, using the adapter callback to look up that neighbor. The
 * title style is the default one.
 */
package com.tencent.news.framework.list.model.news;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.NewsResourceIds;
import com.tencent.news.biz.default_listitems.DefaultListItemIds;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.list.framework.BaseRecyclerAdapter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.behavior.config.ListItemTitleStyleConfig;
import com.tencent.news.newslist.behavior.config.TitleStyleFactory;

public class BigVideoNewsModel extends NewsListItem {
    public BigVideoNewsModel(Item newsItem) {
        super(newsItem);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6036, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, newsItem);
        }
    }

    @Override
    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6036, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        // The entry is disabled only when both this item and the next one pass isPicType326. If
        // there is no holder factory callback, or the next item is of another type, the base class
        // decides.
        if (ItemClassifier.isPicType326(item)) {
            BaseRecyclerAdapter.OperatorCallback callback = getHolderFactory();
            if (callback != null) {
                // This local item shadows the field from here on, so the second check tests the
                // neighbor rather than this entry.
                Item item = getItemOf(callback.getNextItem(this));
                if (ItemClassifier.isPicType326(item)) {
                    return false;
                }
            }
        }
        return super.isEnabled();
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6036, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // The order matters: an item in interaction-bar mode gets that layout even if it would
        // also pass the 516/326 extension check.
        if (item.isShowBigVideoWithInteractionBarMode()) {
            return DefaultListItemIds.bigVideoWithInteractionBarViewType;
        } else if (ItemClassifier.isPic516Or326Ext(item)) {
            if (ItemClassifier.isPicType326(item)) {
                return NewsResourceIds.bigVideoPic326ViewType;
            }
            return NewsResourceIds.bigVideoPicExtViewType;
        } else {
            return NewsResourceIds.bigVideoNewsViewType;
        }
    }

    @Override
    public ListItemTitleStyleConfig getTitleStyleConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6036, (short) 4);
        if (redirector != null) {
            return (ListItemTitleStyleConfig) redirector.redirect((short) 4, this);
        }
        return TitleStyleFactory.createDefaultTitleStyle();
    }
}
