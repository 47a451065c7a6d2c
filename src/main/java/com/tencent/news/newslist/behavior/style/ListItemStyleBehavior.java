/*
 * Base for style behaviors that hold their own config. applyStyle checks isApplicable, fetches the
 * config with getConfig and hands it to the subclass's applyConfig. getConfig prefers config from
 * createDefaultConfig, refreshed by updateConfig on each call, and otherwise falls back to
 * fallbackConfig built by createConfig. Both fields live on the behavior instance, which the
 * factories cache per Item, so an Item's config is reused across lookups unless needsRefresh
 * forces a rebuild.
 */
package com.tencent.news.newslist.behavior.style;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.behavior.config.ListItemStyleConfig;

import javax.annotation.Nullable;

public abstract class ListItemStyleBehavior<T extends ListItemStyleConfig> implements ItemStyleBehavior<T> {

    /**
     * Set from createDefaultConfig on the first getConfig. While that method returns null, this
     * field stays null and createDefaultConfig is called again on each getConfig.
     */
    public T config;
    /**
     * Used only while config is null; it is rebuilt from createConfig when absent or when
     * needsRefresh returns true.
     */
    public T fallbackConfig;

    public ListItemStyleBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26295, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public final boolean applyStyle(@NonNull View renderView, @NonNull NewsListItem newsListItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26295, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, renderView, newsListItem);
        }
        // A null Item or an isApplicable veto skips applyConfig and returns false, meaning no
        // special style.
        if (newsListItem.getItem() != null && isApplicable(newsListItem.getItem())) {
            return applyConfig(renderView, getConfig(newsListItem), newsListItem.getItem(), newsListItem.getTitle());
        }

        return false;
    }

    public abstract boolean applyConfig(@NonNull View renderView, @NonNull T config,
                                          Item item, String title);

    @Override
    public void resetStyle(@NonNull View itemView, @NonNull NewsListItem newsListItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26295, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, itemView, newsListItem);
        }
    }

    /**
     * The default false keeps the fallback config after it is first created; a subclass returning
     * true rebuilds it on every getConfig.
     */
    public boolean needsRefresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26295, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        return false;
    }

    /**
     * The default true applies the style to every non-null item.
     */
    public boolean isApplicable(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26295, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this, item);
        }
        return true;
    }

    @NonNull
    public abstract T createConfig(@NonNull NewsListItem newsListItem);

    @Nullable
    public T createDefaultConfig(@NonNull NewsListItem newsListItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26295, (short) 8);
        if (redirector != null) {
            return (T) redirector.redirect((short) 8, this, newsListItem);
        }
        return null;
    }

    /**
     * The default does nothing. Subclasses can adjust config in place here, because getConfig
     * calls this on every lookup that returns config.
     */
    public void updateConfig(@NonNull NewsListItem newsListItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26295, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, newsListItem);
        }
    }

    @NonNull
    public final T getConfig(@NonNull NewsListItem newsListItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26295, (short) 4);
        if (redirector != null) {
            return (T) redirector.redirect((short) 4, this, newsListItem);
        }
        // When createDefaultConfig returns null (as in CellStyleBehavior), the first call builds
        // fallbackConfig and later calls return that same object. When the default is non-null (as
        // in HotTraceStyleBehavior), the first call stores it, and every call, the first included,
        // runs updateConfig before returning it.
        if (config == null) {
            config = createDefaultConfig(newsListItem);
        }

        if (config == null) {
            if (fallbackConfig == null || needsRefresh()) {
                fallbackConfig = createConfig(newsListItem);
            }

            return fallbackConfig;
        } else {
            updateConfig(newsListItem);
            return config;
        }
    }

}
