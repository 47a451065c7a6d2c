package com.tencent.news.res;

/**
 * String resources shared by pages, taken from the R class that aapt makes from src/main/res.
 */
public final class CommonStrings {
    /** ui/SupportActivity: the toast when the web page fails to load. */
    public static final int error_page_toast = R.string.error_page_toast;
    /** ui/SettingActivity: its title, dialogs and logout row. */
    public static final int settingTitle = R.string.login_title_bar_setting;
    public static final int dialogTitle = R.string.app_prompt_title;
    public static final int noticeMessage = R.string.setting_notice_message;
    public static final int clearCacheMessage = R.string.setting_clear_cache_message;
    public static final int clearCacheDone = R.string.setting_clear_cache_done;
    public static final int logoutText = R.string.btn_setting_logout;
}
