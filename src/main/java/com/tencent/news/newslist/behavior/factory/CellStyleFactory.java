/*
 * Picks the cell-style behavior for a news list item and offers a shortcut to read an Item's
 * resolved cell config. createStyle runs an ordered list of checks and returns a new behavior for
 * the first one that matches. The inherited getOrCreateStyle caches that behavior on the Item
 * under the "cell" key, so later lookups reuse the same instance. getCellConfig wraps a bare Item
 * and goes through the shared singleton, so it sees the same cached behavior the list uses.
 */
package com.tencent.news.newslist.behavior.factory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.behavior.config.ListItemCellStyleConfig;
import com.tencent.news.newslist.behavior.style.CellStyleBehavior;
import com.tencent.news.newslist.behavior.style.EventDetailCellStyleBehavior;
import com.tencent.news.newslist.behavior.style.HotTraceStyleBehavior;
import com.tencent.news.newslist.behavior.style.ItemStyleBehavior;
import com.tencent.news.newslist.behavior.style.NormalCellStyleBehavior;
import com.tencent.news.newslist.behavior.style.PicCellStyleBehavior;
import com.tencent.news.newslist.behavior.style.VideoCellStyleProvider;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.remotevalue.RemoteValues;

public class CellStyleFactory extends ListItemStyleFactory {

    /**
     * Lazy holder: INSTANCE is built in the static initializer, which runs on first use of the
     * holder class. It is only assigned when no redirector is registered for that initializer.
     */
    public static final class SingletonHolder {
        public static CellStyleFactory INSTANCE;

        static {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26284, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3);
            } else {
                INSTANCE = new CellStyleFactory();
            }
        }

        /**
         * Returns the redirector's result when one is registered, otherwise the field set by the
         * static block.
         */
        public static CellStyleFactory getInstance() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26284, (short) 2);
            if (redirector != null) {
                return (CellStyleFactory) redirector.redirect((short) 2);
            }
            return INSTANCE;
        }
    }

    /**
     * 获取 Factory 实例
     */
    public static CellStyleFactory getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26285, (short) 2);
        if (redirector != null) {
            return (CellStyleFactory) redirector.redirect((short) 2);
        }
        // Delegating to the nested holder means the instance is created on the first getInstance
        // call, not when CellStyleFactory itself loads.
        return SingletonHolder.getInstance();
    }

    /**
     * Public so tests can build their own instance; getCellConfig still uses the shared one from
     * getInstance.
     */
    @VisibleForTesting
    public CellStyleFactory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26285, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    @Nullable
    public ItemStyleBehavior createStyle(@Nullable NewsListItem newsListItem) {
        // Every method here first asks PatchRedirectCenter for a redirector under its own id. If
        // one exists, the method returns the redirector's result instead of running the body
        // below.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26285, (short) 3);
        if (redirector != null) {
            return (ItemStyleBehavior) redirector.redirect((short) 3, this, newsListItem);
        }
        // Checks run in order and the first match wins. For example, an item inside a card list
        // that also has page skin resources gets NormalCellStyleBehavior, because this test comes
        // before the event-detail one. Pic show type 720 is excluded here, so those items fall
        // through to the later checks.
        if (newsListItem != null
                && newsListItem.getItem() != null
                && newsListItem.getItem().getContextInfo().insideCardList
                && !ItemClassifier.isPicShowType720(newsListItem.getItem())) {
            return new NormalCellStyleBehavior();
        }

        // Event-detail styling needs both a matching type (article type 116, or pic show type 2020
        // or 709) and page skin resources; a matching type without skin falls through.
        if (newsListItem != null
                && newsListItem.getItem() != null
                && (ItemClassifier.isPageArticleType116(newsListItem.getItem())
                || newsListItem.getItem().getPicShowType() == 2020
                || newsListItem.getItem().getPicShowType() == 709)
                && ItemClassifier.hasPageSkinRes(newsListItem.getItem())) {
            return new EventDetailCellStyleBehavior();
        }

        // Detail-page items get PicCellStyleBehavior only while either remote switch is on; with
        // both off they fall through to the auto-play check.
        if (newsListItem != null
                && newsListItem.getItem() != null
                && newsListItem.getItem().getContextInfo().isDetail
                && (RemoteValues.isNewDetailSwitch() || RemoteValueConfig.isNewDetailFontStyleEnabled())) {
            return new PicCellStyleBehavior();
        }

        // Only auto-play video items get a style past this point. Among them, hot-trace is checked
        // before the weibo-detail flag, and an item with neither, or a null Item, gets the plain
        // CellStyleBehavior.
        if (newsListItem != null && newsListItem.isAutoPlayVideo()) {
            if (newsListItem.getItem() != null) {
                Item item = newsListItem.getItem();
                if (item.isIndentHotTraceStyle()) {
                    return new HotTraceStyleBehavior();
                }
                else if (item.isClientIsDetialWeibo()) {
                    return new VideoCellStyleProvider();
                }
            }

            return new CellStyleBehavior();
        }

        // Null means no cell style. getOrCreateStyle does not cache null, so this method runs
        // again on the next lookup for the same item.
        return null;
    }

    @Override
    @NonNull
    public String getKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26285, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        // getOrCreateStyle stores the chosen behavior in the item's listItemConfig map under this
        // key.
        return ListItemStyleKey.CELL;
    }

    @Nullable
    public ListItemCellStyleConfig getCellConfig(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26285, (short) 4);
        if (redirector != null) {
            return (ListItemCellStyleConfig) redirector.redirect((short) 4, this, item);
        }
        // The anonymous subclass wraps a bare Item so the factory checks and the behavior can run
        // on it; its view type is fixed at 0.
        NewsListItem newsListItem = new NewsListItem(item) {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(26283, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, CellStyleFactory.this, item);
                }
            }

            @Override
            public int getViewType() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26283, (short) 2);
                if (redirector != null) {
                    return (Integer) redirector.redirect((short) 2, this);
                }
                return 0;
            }
        };

        // Going through the singleton returns the behavior already cached on the Item under
        // "cell", if there is one, so the config comes from that same behavior instance and its
        // stored config.
        ItemStyleBehavior itemStyleBehavior = CellStyleFactory.getInstance().getOrCreateStyle(newsListItem);
        // Only CellStyleBehavior and its subclasses yield a ListItemCellStyleConfig here; any
        // other behavior, or none, gives null.
        if (itemStyleBehavior instanceof CellStyleBehavior) {
            return (ListItemCellStyleConfig) ((CellStyleBehavior) itemStyleBehavior).getConfig(newsListItem);
        }

        return null;
    }
}
