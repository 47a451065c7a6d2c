/*
 * Supplies the cell style config for video list items: getCellStyle takes the config from
 * createCellConfig and sets its video left margin to the pixel size of the list divider height
 * resource, and createDefaultConfig returns that same config. Each method first asks
 * PatchRedirectCenter for a redirector under class id 26309 and its own method index; when one is
 * returned, the call goes to it and the body below is skipped.
 */
package com.tencent.news.newslist.behavior.style;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.newslist.behavior.config.ListItemCellStyleConfig;
import com.tencent.news.newslist.behavior.config.ListItemStyleConfig;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.view.DimenUtils;

import javax.annotation.Nullable;

public class VideoCellStyleProvider extends CellStyleBehavior {
    public VideoCellStyleProvider() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26309, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Nullable
    public ListItemCellStyleConfig getCellStyle(@NonNull NewsListItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26309, (short) 2);
        if (redirector != null) {
            return (ListItemCellStyleConfig) redirector.redirect((short) 2, this, item);
        }
        // The margin is written after createCellConfig builds the config, so it replaces whatever
        // margin that config held.
        ListItemCellStyleConfig defaultConfig = createCellConfig(item);
        defaultConfig.videoMarginLeft = DimenUtils.getDimensionPixelSize(ListItemUtils.getDividerHeightRes());
        return defaultConfig;
    }

    @Nullable
    @Override
    public ListItemStyleConfig createDefaultConfig(@NonNull NewsListItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26309, (short) 3);
        if (redirector != null) {
            return (ListItemStyleConfig) redirector.redirect((short) 3, this, item);
        }
        return getCellStyle(item);
    }
}
