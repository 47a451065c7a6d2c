package com.tencent.news.report;

/**
 * The settings page's buttons as reported under setting_btn_name: the row's own label, as the
 * page reports the top-mode row by its label text.
 */
public enum SettingBtnName {
    LOGIN_OUT("退出登录"),
    CANCELLATION_ACCOUNT("注销账号"),
    FONT_SETTING("字号设置");

    private final String value;

    SettingBtnName(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
