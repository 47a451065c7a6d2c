/*
 * Reads H5 cell debug options from the sp_h5_cell_setting SharedPreferences file, with each getter
 * fetching the prefs through getPrefs and checking for a redirector under id 25732 first. An
 * absent key returns a fixed default: switch false, position 0, show type 0, aspect ratio 2.5,
 * delete-disable and hide-divider false, and a built-in URL. Only isH5CellEnabled also requires
 * debug mode; the other getters return the stored value in any mode.
 */
package com.tencent.news.debug;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;

/**
 * H5Cell 调试设置
 */
public class H5CellSettings {
    public static SharedPreferences getPrefs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25732, (short) 2);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 2);
        }
        return AppUtil.getSharedPreferences("sp_h5_cell_setting", Context.MODE_PRIVATE);
    }

    public static boolean isH5CellEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25732, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4);
        }
        // Debug mode is checked first, so outside it the prefs file is not opened for this flag.
        return AppUtil.isDebugMode() && getPrefs().getBoolean("key_h5_cell_switch", false);
    }

    public static int getH5CellPos() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25732, (short) 14);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 14);
        }
        // Returned unclamped; the list inserters in H5CellDebugUtils cut values past the end down
        // to the last index.
        return getPrefs().getInt("key_h5_cell_pos", 0);
    }

    public static String getH5CellUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25732, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16);
        }
        // The default applies only when key_h5_cell_url is absent; a stored empty string is
        // returned as is.
        return getPrefs().getString("key_h5_cell_url", "https://h5cell.example/pneumonia-report.htm?" +
                "channelId=news_news_antip");
    }

    public static boolean isDisableDelete() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25732, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12);
        }
        return getPrefs().getBoolean("key_disable_delete", false);
    }

    public static boolean isHideBottomDivider() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25732, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10);
        }
        return getPrefs().getBoolean("key_hide_bottom_divider", false);
    }

    public static int getH5CellShowType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25732, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6);
        }
        // Passed unchanged to Item.setH5CellShowType by makeH5CellItem.
        return getPrefs().getInt("key_cell_show_type", 0);
    }

    public static float getH5CellAspectRatio() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25732, (short) 8);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 8);
        }
        // 2.5F applies when the key is unset. A value stored under this key with another type
        // makes getFloat throw ClassCastException.
        return getPrefs().getFloat("key_cell_aspect_ratio", 2.5F);
    }
}
