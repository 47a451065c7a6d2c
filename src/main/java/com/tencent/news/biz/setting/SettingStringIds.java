package com.tencent.news.biz.setting;

/**
 * Two string ids for the settings module, three apart.
 */
public final class SettingStringIds {
    public static final int settingStringId1 = 2131755283;

    public static final int settingStringId2 = 2131755286;

    // mine/TortComplaintActivity's local default links, used when the remote config gives none.
    public static final int tortComplainGuideUrl = com.tencent.news.R.string.tort_complain_guide_url;

    public static final int tortComplainNotificationUrl = com.tencent.news.R.string.tort_complain_notification_url;
}
