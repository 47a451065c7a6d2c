package com.tencent.news.submenu;

import android.content.res.ColorStateList;
import android.content.res.Resources;

import com.tencent.news.barskin.TabEntrySkin;

/**
 * Text colours of the bottom tab entries when no bar skin sets them: the video style (white text
 * over the dark video bar) takes TabEntrySkin.WHITE, every other tab the caller's colour resource
 * or, without one, the app's own day/night tab colours.
 */
public class BottomTabColorHelper {

    public static ColorStateList getTextColor(Resources res, String tabId, boolean isVideoStyle, boolean isDayMode, Integer colorId) {
        if (isVideoStyle) {
            return isDayMode ? TabEntrySkin.WHITE.getTextColor(tabId) : TabEntrySkin.WHITE.getTextNightColor(tabId);
        }
        if (colorId != null && colorId != 0) {
            return res.getColorStateList(colorId);
        }
        return isDayMode ? TabEntrySkin.NONE.getTextColor(tabId) : TabEntrySkin.NONE.getTextNightColor(tabId);
    }
}
