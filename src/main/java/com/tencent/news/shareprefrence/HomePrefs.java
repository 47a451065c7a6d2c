package com.tencent.news.shareprefrence;

import com.tencent.news.utils.AppUtil;

/**
 * Local state of the news home page.
 */
public final class HomePrefs {

    private HomePrefs() {
    }

    /**
     * Records when the home page was last left.
     */
    public static void onHomeHide() {
        PrefsHelper.applyEditor(AppUtil.getSharedPreferences("sp_home", 0).edit().putLong("home_hide_time", System.currentTimeMillis()));
    }
}
