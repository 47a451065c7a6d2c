/*
 * Reads the GuestSkinConfig from the app's config manager and turns its entries into theme objects
 * complete enough to display. loadThemes and getThemeById both start from loadSkinConfig.
 * loadThemes keeps each entry that passes isValidTheme, while getThemeById returns one match or
 * null. Each returned theme is a new GuestUserThemeData built from a config entry, not the
 * config's own list element.
 */
package com.tencent.news.ui.guest.theme;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestUserThemeData;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class GuestThemeHelper {
    /**
     * Returns null in three cases: the config is null, it has no entry for the id, or that entry
     * fails isValidTheme.
     */
    public static GuestUserThemeData findThemeById(int i, GuestSkinConfig guestSkinConfig) {
        // Hot-patch hook: when a patch is installed, it replaces the method body.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22703, (short) 3);
        if (redirector != null) {
            return (GuestUserThemeData) redirector.redirect((short) 3, new Object[]{Integer.valueOf(i), guestSkinConfig});
        }
        if (guestSkinConfig != null) {
            GuestUserThemeData dataByThemeId = guestSkinConfig.getDataByThemeId(i);
            if (dataByThemeId == null) {
                return null;
            }
            GuestUserThemeData guestUserThemeData = new GuestUserThemeData(dataByThemeId);
            if (isValidTheme(guestUserThemeData)) {
                return guestUserThemeData;
            }
            return null;
        }
        return null;
    }

    public static List<GuestUserThemeData> filterValidThemes(GuestSkinConfig guestSkinConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22703, (short) 7);
        if (redirector != null) {
            return (List) redirector.redirect((short) 7, guestSkinConfig);
        }
        // The result is never null; a null config or an empty data list gives an empty list.
        ArrayList arrayList = new ArrayList();
        if (guestSkinConfig != null) {
            if (CollectionUtils.isEmpty(guestSkinConfig.data)) {
                return arrayList;
            }
            // Invalid entries are dropped and the config's order is kept; for example, entries A
            // (complete) and B (empty theme_preview) yield [A].
            for (GuestUserThemeData guestUserThemeData : guestSkinConfig.data) {
                GuestUserThemeData guestUserThemeData2 = new GuestUserThemeData(guestUserThemeData);
                if (isValidTheme(guestUserThemeData2)) {
                    arrayList.add(guestUserThemeData2);
                }
            }
        }
        return arrayList;
    }

    public static GuestUserThemeData getThemeById(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22703, (short) 5);
        if (redirector != null) {
            return (GuestUserThemeData) redirector.redirect((short) 5, new Object[]{Integer.valueOf(i)});
        }
        return findThemeById(i, loadSkinConfig());
    }

    public static boolean isValidTheme(GuestUserThemeData guestUserThemeData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22703, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, guestUserThemeData);
        }
        // A theme is valid only when it is non-null, has non-empty theme_url and theme_preview,
        // and both theme_default_color and bar_icon_color pass isValidColor.
        return (guestUserThemeData == null || StringUtil.isEmpty(guestUserThemeData.theme_url) || StringUtil.isEmpty(guestUserThemeData.theme_preview) || !StringUtil.isValidColor(guestUserThemeData.theme_default_color) || !StringUtil.isValidColor(guestUserThemeData.bar_icon_color)) ? false : true;
    }

    public static List<GuestUserThemeData> loadThemes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22703, (short) 6);
        if (redirector != null) {
            return (List) redirector.redirect((short) 6);
        }
        return filterValidThemes(loadSkinConfig());
    }

    @Nullable
    public static GuestSkinConfig loadSkinConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22703, (short) 2);
        if (redirector != null) {
            return (GuestSkinConfig) redirector.redirect((short) 2);
        }
        // This may be null when no GuestSkinConfig is present, and both callers pass that null on
        // to methods that handle it.
        return AppEnv.getConfig().getConfigManager().getConfig(GuestSkinConfig.class);
    }
}
