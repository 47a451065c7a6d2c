/*
 * Picks the title style behavior for a news list item, which the base factory stores under the
 * "title" key. Card-list items get a bold title and items that are not auto-play video get none.
 * Auto-play video items get a weibo or a plain title provider depending on the item's type. The
 * shared instance comes from a lazy holder, as in CellStyleFactory.
 */
package com.tencent.news.newslist.behavior.factory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.behavior.style.ItemStyleBehavior;
import com.tencent.news.newslist.behavior.style.title.BoldTitleStyle;
import com.tencent.news.newslist.behavior.style.title.TitleStyleProvider;
import com.tencent.news.newslist.behavior.style.title.WeiboTitleStyleProvider;

public class TitleStyleFactory extends ListItemStyleFactory {

    /**
     * Lazy holder; INSTANCE is set in the static initializer only when no redirector is registered
     * for it.
     */
    public static final class SingletonHolder {
        public static TitleStyleFactory INSTANCE;

        static {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26289, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3);
            } else {
                INSTANCE = new TitleStyleFactory();
            }
        }

        public static TitleStyleFactory getInstance() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26289, (short) 2);
            if (redirector != null) {
                return (TitleStyleFactory) redirector.redirect((short) 2);
            }
            return INSTANCE;
        }
    }

    /**
     * 获取 Factory 实例
     */
    public static TitleStyleFactory getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26290, (short) 2);
        if (redirector != null) {
            return (TitleStyleFactory) redirector.redirect((short) 2);
        }
        return SingletonHolder.getInstance();
    }

    public TitleStyleFactory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26290, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public ItemStyleBehavior createStyle(@Nullable NewsListItem newsListItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26290, (short) 3);
        if (redirector != null) {
            return (ItemStyleBehavior) redirector.redirect((short) 3, this, newsListItem);
        }
        // The card-list check comes first, so a card-list item gets BoldTitleStyle whether or not
        // it is an auto-play video.
        if (newsListItem != null
                && newsListItem.getItem() != null
                && newsListItem.getItem().getContextInfo().insideCardList) {
            return new BoldTitleStyle();
        } else if (newsListItem != null && !newsListItem.isAutoPlayVideo()) {
            return null;
        } else if (newsListItem != null && newsListItem.getItem() != null) {
            Item item = newsListItem.getItem();
            return item.isWeiBo() || item.isSquareHotStar() ? new WeiboTitleStyleProvider() : new TitleStyleProvider();
        } else {
            // Reached when the wrapper is null, or when it is an auto-play video with a null Item.
            // getOrCreateStyle filters out both cases before calling here, so only direct callers
            // reach this branch.
            return new TitleStyleProvider();
        }
    }

    @Override
    @NonNull
    public String getKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26290, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return ListItemStyleKey.TITLE;
    }
}
