/*
 * Two string constants for share button types: shareMore and weixin.
 */
package com.tencent.news.boss;

public @interface ShareBtnType {
    public static final String SHARE_MORE = "shareMore";
    public static final String WEIXIN = "weixin";
}
