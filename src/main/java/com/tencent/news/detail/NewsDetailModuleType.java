/*
 * Declares a source-only annotation type whose int constants give each module of a news detail
 * page its own type code; the constants are plain compile-time values that other code can compare
 * or switch on.
 */
package com.tencent.news.detail;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention drops the annotation after compilation, but the int constants, which are
 * implicitly public static final, still inline wherever they are used.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface NewsDetailModuleType {
    /**
     * All codes are distinct, but declaration order does not follow numeric order (160 and 170 sit
     * after 200, 400 after 420, 455 after 530), so check the whole list before picking a new
     * value.
     */
    int NEWS_DETAIL_COMPONENTS_TITLE = 10;
    int NEWS_DETAIL_COMPONENTS_DELETE_VIEW = 20;
    int NEWS_DETAIL_COMPONENTS_HOT_QUALITY = 30;
    int NEWS_DETAIL_COMPONENTS_TOP_LINK = 40;
    int NEWS_DETAIL_COMPONENTS_INTRO_WEIBO = 50;
    int NEWS_DETAIL_COMPONENTS_HOT_FRAGMENT = 60;
    int NEWS_DETAIL_COMPONENTS_AUDIO = 100;
    int NEWS_DETAIL_COMPONENTS_AUDIO_ALBUM = 110;
    int NEWS_DETAIL_COMPONENTS_AUDIO_WEBTITLE = 120;

    int NEWS_DETAIL_COMPONENTS_WEBVIEW = 200;
    int NEWS_BRIEF_BOTTOM_EVENT = 160;
    int NEWS_BRIEF_BOTTOM_RELATE = 170;

    int NEWS_DETAIL_COMPONENTS_SERIOUS_LOGO = 390;
    int NEWS_DETAIL_COMPONENTS_COPYRIGHT = 410;
    int NEWS_DETAIL_COMPONENTS_NOVEL_WEBCELL = 420;
    int NEWS_DETAIL_COMPONENTS_ORIGINAL_EDITOR = 400;
    int NEWS_DETAIL_COMPONENTS_SINGLE_HOTPUSH = 440;
    int NEWS_DETAIL_COMPONENTS_ENTRANCE = 490;
    int NEWS_DETAIL_COMPONENTS_VIDEO_COLLECTION = 510;
    int NEWS_DETAIL_COMPONENTS_SEARCH_WORDS = 520;
    int NEWS_DETAIL_COMPONENTS_EXTEND_ITEM = 540;
    int NEWS_DETAIL_COMPONENTS_HOT_LIST = 530;
    int NEWS_DETAIL_COMPONENTS_BIG_V_WEIBO_LIST = 455;
    /**
     * This value is far above every other code, whose next highest is 1003.
     */
    int QUICK_QA = 9999997;
    int NEWS_DETAIL_COMPONENTS_BIG_AD = 700;
    int NEWS_DETAIL_COMPONENTS_RELATE_NEWS = 800;
    int NEWS_DETAIL_COMPONENTS_FEEDS = 801;

    int NEWS_DETAIL_COMPONENTS_GAME_AD = 850;

    int NEWS_DETAIL_COMPONENTS_EVENT_ARTICLE_MODULE = 950;
    int NEWS_DETAIL_COMPONENTS_FEED_BACK = 940;

    int NEWS_DETAIL_EVENT = 980;
    int NEWS_DETAIL_COMPONENTS_HOT_RANK = 999;


    int NEWS_DETAIL_COMPONENTS_CP_VIP = 1000;
    int NEWS_DETAIL_LIVE_SUB = 1001;
    int RELATE_TAGS = 1002;
    int NEWS_DETAIL_UPGRADE_TEXT_SUFFIX = 1003;

}
