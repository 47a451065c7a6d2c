package com.tencent.news.biz.setting;

/**
 * Two string ids for the settings module, three apart.
 */
public final class SettingStringIds {
    public static final int settingStringId1 = 2131755283;

    public static final int settingStringId2 = 2131755286;

}
