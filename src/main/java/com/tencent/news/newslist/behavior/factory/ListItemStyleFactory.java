/*
 * Base for factories that pick one style behavior per item for each style key. Subclasses supply
 * createStyle and getKey. The final getOrCreateStyle stores each created behavior in the Item's
 * listItemConfig map under getKey(), so an Item keeps the same behavior instance, and the config
 * it holds, across lookups.
 */
package com.tencent.news.newslist.behavior.factory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.behavior.style.ItemStyleBehavior;

import java.util.HashMap;

/**
 * Item 的 style 样式统一工厂
 */
public abstract class ListItemStyleFactory {

    public ListItemStyleFactory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26282, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Nullable
    public abstract ItemStyleBehavior createStyle(@Nullable NewsListItem newsListItem);

    /**
     * 优先取 Item 上缓存的样式，没有则创建并缓存
     */
    @Nullable
    public final ItemStyleBehavior getOrCreateStyle(@Nullable NewsListItem newsListItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26282, (short) 2);
        if (redirector != null) {
            return (ItemStyleBehavior) redirector.redirect((short) 2, this, newsListItem);
        }
        // A null wrapper or a null Item returns null without calling createStyle.
        if (newsListItem == null || newsListItem.getItem() == null) {
            return null;
        }

        // 原数据上是否设置了
        Item item = newsListItem.getItem();
        // The map is created on demand, so an Item only gets one when a style is first looked up
        // for it.
        if (item.getListItemConfig() == null) {
            item.setListItemConfig(new HashMap<String, Object>());
        }
        // A value under the key that is not an ItemStyleBehavior is treated as absent. It is
        // replaced when createStyle returns non-null.
        if (item.getListItemConfig().get(getKey()) instanceof ItemStyleBehavior) {
            return (ItemStyleBehavior) item.getListItemConfig().get(getKey());
        } else {
            ItemStyleBehavior itemStyleBehavior = createStyle(newsListItem);
            if (itemStyleBehavior != null) {
                // Only non-null results are cached; a null result leaves the map unchanged, so
                // createStyle runs again next time.
                item.getListItemConfig().put(getKey(), itemStyleBehavior);
            }
            return itemStyleBehavior;
        }
    }

    @NonNull
    @ListItemStyleKey
    public abstract String getKey();
}
