/*
 * Variant of the title style provider for weibo list items, choosing the title text size by remote
 * switch, large-title weibo status and an image or video experiment. getTitleStyleConfig builds a
 * new config on each call and records in cachedExpValue the experiment size it used, or 0;
 * needsRefresh compares that value with the current experiment size. createDefaultConfig only
 * builds a config for indent hot-trace items. Redirectors under class id 26312 take over any
 * method when present.
 */
package com.tencent.news.newslist.behavior.style.title;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.newslist.behavior.config.ListItemStyleConfig;
import com.tencent.news.newslist.behavior.config.ListItemTitleStyleConfig;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.adapt.AdaptStrategy;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.view.DimenUtils;

public class WeiboTitleStyleProvider extends TitleStyleProvider {

    /**
     * Experiment title size in dp used by the last getTitleStyleConfig call, 0 when that call did
     * not use it; shared by all items this instance styles.
     */
    public int cachedExpValue;

    public WeiboTitleStyleProvider() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26312, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        cachedExpValue = 0;
    }

    // Refresh once the experiment's title size differs from the one the config was built with
    @Override
    public boolean needsRefresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26312, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        // A value of 0 means the last config ignored the experiment, so no refresh is asked for;
        // for example a config built at 16 asks for one once the experiment returns 17.
        if (cachedExpValue > 0) {
            return cachedExpValue != ClientExpHelper.getHomepageWeiboSize();
        } else {
            return false;
        }
    }

    @Override
    @NonNull
    public ListItemStyleConfig createConfig(@NonNull NewsListItem newsListItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26312, (short) 6);
        if (redirector != null) {
            return (ListItemStyleConfig) redirector.redirect((short) 6, this, newsListItem);
        }
        return getTitleStyleConfig(newsListItem);
    }

    @Override
    public ListItemStyleConfig createDefaultConfig(@NonNull NewsListItem newsListItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26312, (short) 5);
        if (redirector != null) {
            return (ListItemStyleConfig) redirector.redirect((short) 5, this, newsListItem);
        }
        return buildTitleStyle(newsListItem);
    }

    @NonNull
    @Override
    public ListItemTitleStyleConfig getTitleStyleConfig(@NonNull NewsListItem newsListItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26312, (short) 2);
        if (redirector != null) {
            return (ListItemTitleStyleConfig) redirector.redirect((short) 2, this, newsListItem);
        }
        // Reset first so a config built without the experiment clears the value left by an earlier
        // item.
        cachedExpValue = 0;
        int titleSize = DimenUtils.getDimensionPixelSize(ResourceIds.defaultTitleTextSize);
        if (RemoteValues.isNavChannelNewsDynamicV2()) {
            // This variant converts the list dp width, not the list dp size used by the parent's
            // adaptive-channel branch.
            titleSize = AdaptStrategy.DensityUtils.dpToFontPx(ListItemUtils.getListDpWidth());
        }

        // The large-title weibo size wins over everything; the experiment size applies only to the
        // new image or video weibo layouts and only while the remote switch is off.
        if (ItemClassifier.isLargeTitleWeibo(newsListItem.getItem())) {
            titleSize = ListItemUtils.getLargeTitleTextSize();
        } else if (!RemoteValues.isNavChannelNewsDynamicV2() &&
                (newsListItem.getItem().checkSatisfyWeiboImageNew() ||
                        (newsListItem.getItem().checkSaticfyWeiboVideoNew()))) {
            cachedExpValue = ClientExpHelper.getHomepageWeiboSize();
            titleSize = AdaptStrategy.DensityUtils.dpToFontPx(cachedExpValue);
        }
        return new ListItemTitleStyleConfig(titleSize, AttrRes2.titleText, AttrRes2.readTitleColor);
    }

    @Override
    public ListItemTitleStyleConfig buildTitleStyle(@NonNull NewsListItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26312, (short) 4);
        if (redirector != null) {
            return (ListItemTitleStyleConfig) redirector.redirect((short) 4, this, item);
        }
        if (item.getItem().isIndentHotTraceStyle()) {
            return new ListItemTitleStyleConfig(DimenUtils.getDimensionPixelSize(ResourceIds.defaultTitleTextSize),
                    AttrRes2.titleText, AttrRes2.readTitleColor);
        }

        // Every item that is not indent hot-trace gets null here, not the parent's fallback chain.
        return null;
    }
}
