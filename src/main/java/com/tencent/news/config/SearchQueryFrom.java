/*
 * String values that name where a search query came from, with an empty string as the default. The
 * annotation has no Retention, so it is kept in class files but not at runtime. EVERYONE_SEARCH
 * and RELATE_SEARCH share their values with the constants of the same names in SearchStartFrom, so
 * a value alone cannot tell the two sets apart.
 */
package com.tencent.news.config;

public @interface SearchQueryFrom {

    /**
     * 默认
     */
    String NONE = "";

    /**
     * This value and the next ones are camelCase or lower-case words with no prefix.
     */
    String HINT = "hint";

    String SUG = "sug";

    String BILLBOARD = "billboard";

    String INSERT_WORD = "insertWord";

    String ERROR_CORRECT = "errorCorrect";

    String HOT_WORD_SCROLL = "hotWordScroll";

    /**
     * 热词搜索
     */
    String HOT_SEARCH = "hotSearch";

    /**
     * 后台生成的小卡片中点击搜索时上报
     */
    String DETAIL = "detail";

    /**
     * 因为iOS和小后都统一叫 smartBox,为了更好的理解,使用searchBox
     */
    String SEARCH_BOX = "searchbox";

    /**
     * 因为Android是btn iOS是warningBar, 对外统一用btn
     */
    String BTN = "btn";

    String HISTORY = "history";

    String SHEQU_STAR = "shequ_star";

    /**
     * 相关搜索,在视频播放页使用
     */
    String RELATE_SEARCH = "videostream_related_search";

    String ARTICLE_ALBUM = "articleAlbum";

    /**
     * rec_type_9 身边的人点击搜索框时
     */
    String EVERYONE_SEARCH = "everyone_search";

    /**
     * Has no doc comment; its value equals its lower-case name.
     */
    String SCHEME = "scheme";

    /**
     * 图集详情页文集搜索
     */
    String RELATE_PERSON = "relatePerson";

    String RELATE_DETAIL_TAG = "relateDetailTag";

    String RELATE_TIMELINE_TAG = "relateTimelineTag";
}
