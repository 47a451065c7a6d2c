/*
 * Holds three action sub-type string constants; with SOURCE retention the annotation is dropped at
 * compile time, while the constants stay usable.
 */
package com.tencent.news.ui.my;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UserCenterActionSubType {

    public static final String locationSet = "locationSet";
    public static final String set_btn_click = "set_btn_click";
    public static final String theme_btn_click = "theme_btn_click";
}
