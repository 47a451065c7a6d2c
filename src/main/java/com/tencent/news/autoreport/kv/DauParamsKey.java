/*
 * String keys for start source, lite flag and version, font name, login cookie and an open id.
 */
package com.tencent.news.autoreport.kv;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DauParamsKey {
    String START_FROM = "start_from";
    String IS_LITE = "is_lite";
    String LITE_VERSION = "lite_ver";
    String FONT_NAME = "font_name";
    String LOGIN_COOKIE = "login_cookie";
    String HW_OPEN_ID = "hw_openid";
}
