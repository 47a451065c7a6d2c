/*
 * Holds one string value, hotPush, that names a target tab for the push match page.
 */
package com.tencent.news.config;

public @interface TargetTab {

    /**
     * push比赛页的Tab
     */
    String HOT_PUSH = "hotPush";
}
