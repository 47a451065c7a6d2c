/*
 * Adds the app's context to a cell page URL before it loads. This covers grey mode, channel, app
 * version, theme, launch source, an optional search session time and the load time, and optionally
 * the night mode parameter afterwards. A second helper writes the item's list position into the
 * URL.
 */
package com.tencent.news.ui.view.webcell;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.search.api.SearchTimestampProvider;
import com.tencent.news.startup.utils.StartFromManager;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.text.UrlParamBuilder;
import com.tencent.news.utils.text.UrlUtils;
import com.tencent.news.utils.theme.GreyModeHelper;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

public class WebCellUrlBuilder {

    /**
     * One shared ThemeSettingsHelper instance, read for the theme value and used to add the night
     * mode parameter.
     */
    public static final ThemeSettingsHelper themeHelper = ThemeSettingsHelper.getInstance();

    public static String buildUrl(String url, String channel, boolean dontAppendTime, boolean dontAppendTheme) {
        // A null or empty url is returned unchanged, with no parameters added.
        if (!TextUtils.isEmpty(url)) {
            // For example, SDK version 30 and startup channel abc give appver 30_android_abc.
            String appver = DeviceInfo2.getSdkVersion() + "_android_"
                    + AppEnv.getStartupChannel();
            String theme = themeHelper.isNightMode() ? "night" : "default";

            UrlParamBuilder webUrl = new UrlParamBuilder(url);
            if (GreyModeHelper.isGreyModeEnabled()) {
                webUrl.appendParamIfAbsent("greyMode", "1");
            }

            webUrl.appendParamIfAbsent("channel", channel)
                  .appendParamIfAbsent("appver", appver)
                  .appendParamIfAbsent("theme", theme)
                  .appendParamIfAbsent("from", StartFromManager.getStartFrom());
            // sessionStartTime is added only for channels that ListItemUtils treats as custom
            // search sub-channels.
            if (ListItemUtils.isCustomSearchSubChannel(channel)) {
                webUrl.appendParamIfAbsent("sessionStartTime", String.valueOf(Services.getMayNull(SearchTimestampProvider.class, SearchTimestampProvider::getTimestamp)));
            }
            if (!dontAppendTime) {
                // Uses the current epoch time in milliseconds, so calls a millisecond apart give
                // different URLs.
                webUrl.appendParamIfAbsent("time", String.valueOf(System.currentTimeMillis()));
            }
            // the night mode parameter is only appended when dontAppendTheme is false
            url = webUrl.buildUrl();
            if (!dontAppendTheme) {
                url = themeHelper.appendNightModeParam(url);
            }
        }
        return url;
    }

    /**
     * Sets the item's real article position as the mod_index query parameter.
     */
    public static String appendArticleIndex(Item item, @NonNull String url) {
        if (item == null) {
            return url;
        }
        // For example, a real article position of 3 gives mod_index=3.
        return UrlUtils.replaceQueryParam(url, "mod_index",
                                          String.valueOf(item.getContextInfo().getRealArticlePos()));
    }
}
