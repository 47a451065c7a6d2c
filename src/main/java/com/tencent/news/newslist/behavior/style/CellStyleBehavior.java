/*
 * Applies the four margins of a ListItemCellStyleConfig to an item's render view. The base
 * applyStyle passes the config from getConfig to applyConfig, which forwards to applyCellMargins.
 * Since this class does not override createDefaultConfig, that config is the fallback built by
 * createConfig, a new ListItemCellStyleConfig. Subclasses change which margins are set or how the
 * config is built.
 */
package com.tencent.news.newslist.behavior.style;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.behavior.config.ListItemCellStyleConfig;
import com.tencent.news.newslist.behavior.config.ListItemStyleConfig;
import com.tencent.news.utils.view.ViewUtils;

import javax.annotation.Nullable;

/**
 * 透出 ListItem 的 cell 样式
 */

public class CellStyleBehavior extends ListItemStyleBehavior {

    public CellStyleBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26306, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public boolean applyConfig(@NonNull View renderView, @Nullable ListItemStyleConfig config,
                               Item item, String title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26306, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, renderView, config, item, title);
        }
        // The cast assumes a ListItemCellStyleConfig, which is what this class and its subclass
        // shown here create.
        return applyCellMargins(renderView, (ListItemCellStyleConfig) config, item, title);
    }

    public boolean applyCellMargins(@NonNull View renderView, @Nullable ListItemCellStyleConfig config,
                               Item item, String title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26306, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, renderView, config, item, title);
        }
        // A null config leaves the view's margins untouched yet still returns true, so applyStyle
        // reports a special style as applied.
        if (config != null) {
            // Each flag is passed together with its matching margin, one setMarginsByFlags call
            // per side.
            ViewUtils.setMarginsByFlags(renderView, 4096, config.marginLeft);
            ViewUtils.setMarginsByFlags(renderView, 256, config.marginTop);
            ViewUtils.setMarginsByFlags(renderView, 16, config.marginRight);
            ViewUtils.setMarginsByFlags(renderView, 1, config.marginBottom);
        }

        return true;
    }

    @NonNull
    @Override
    public ListItemCellStyleConfig createConfig(@NonNull NewsListItem newsListItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26306, (short) 4);
        if (redirector != null) {
            return (ListItemCellStyleConfig) redirector.redirect((short) 4, this, newsListItem);
        }
        // Subclasses can override createCellConfig to change the fallback config that getConfig
        // builds through this method.
        return createCellConfig(newsListItem);
    }

    @NonNull
    public ListItemCellStyleConfig createCellConfig(@NonNull NewsListItem newsListItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26306, (short) 3);
        if (redirector != null) {
            return (ListItemCellStyleConfig) redirector.redirect((short) 3, this, newsListItem);
        }
        // The values of the new config come from ListItemCellStyleConfig's own defaults.
        return new ListItemCellStyleConfig();
    }

}
