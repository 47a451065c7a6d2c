/*
 * Int indices for article item flags, running 0 through 25 with no two equal; with SOURCE
 * retention only the constant values reach compiled callers.
 */
package com.tencent.news.autoreport.kv;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ArticleBoolParams {
    int IS_HOT_NEWS = 0;
    int COVER_TYPE = 1;
    int IS_GIF_PLAYED = 2;
    int IS_CP_FOCUS = 3;
    int IS_FROM_FULL_NEWS = 4;
    int IS_CACHE_DATA = 5;
    int IS_AD = 6;
    int IS_UGC_TOPIC = 7;
    int IS_MYSELF = 8;
    int HAS_WEIBO = 9;
    int HAS_VIDEO = 10;
    int IS_IP_SPECIAL_VIDEO = 11;
    int IS_HOT_COMMENT_LINK = 12;
    int IS_RESET_DATA = 13;
    int IS_NEW_DATA = 14;
    int IS_FIX_POS_DATA = 15;
    int VIDEO_SCREEN_TYPE = 16;
    int VIDEO_SHOW_TYPE = 17;
    int VIDEO_BLACK_BORDER = 18;

    int CARE_CP_FOLLOW = 19;

    int GOTO_OTHER_DETAIL = 20;

    int CHU_PIN_POSTER_EXPAND = 21;
    int LAST_READ_DATA = 22;
    int IS_CO_CREATOR = 23;

    int IS_WECHAT_GREEN_BOOK = 24;

    /**
     * Highest index so far; a new flag continues the run at 26, since reusing a number would make
     * two flags indistinguishable.
     */
    int DISPLAY_PRIORITY = 25;
}
