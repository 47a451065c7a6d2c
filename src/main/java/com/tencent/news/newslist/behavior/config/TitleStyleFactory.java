/*
 * Builds new ListItemTitleStyleConfig objects that share the same two ResColors title colors and
 * differ only in where the text size comes from. One method uses ListItemHelper's title size; the
 * other uses a remote value passed through TitleStyleBehavior.DimensionAdapter.adaptPixels. Each
 * call returns a fresh object, so callers can change its public fields without affecting other
 * users.
 */
package com.tencent.news.newslist.behavior.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResColors;
import com.tencent.news.ui.listitem.ListItemHelper;
import com.tencent.news.ui.listitem.behavior.TitleStyleBehavior;
import com.tencent.news.utils.remotevalue.RemoteValues;

public class TitleStyleFactory {
    public static ListItemTitleStyleConfig createDefaultTitleStyle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26276, (short) 2);
        if (redirector != null) {
            return (ListItemTitleStyleConfig) redirector.redirect((short) 2);
        }
        // The (int) cast truncates any fraction, so a helper size of 16.8 becomes 16.
        return new ListItemTitleStyleConfig((int) ListItemHelper.getInstance().getTitleTextSize(),
                ResColors.titleTextColor,
                ResColors.titleTextReadColor);
    }

    public static ListItemTitleStyleConfig createRemoteTitleStyle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26276, (short) 3);
        if (redirector != null) {
            // When a redirector exists, its result is cast and returned in place of a newly built
            // style.
            return (ListItemTitleStyleConfig) redirector.redirect((short) 3);
        }
        return new ListItemTitleStyleConfig(
                TitleStyleBehavior.DimensionAdapter.adaptPixels(RemoteValues.getNewsDetailModuleTextSize()),
                ResColors.titleTextColor,
                ResColors.titleTextReadColor);
    }
}
