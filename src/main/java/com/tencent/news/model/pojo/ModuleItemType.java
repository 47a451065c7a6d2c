/*
 * Integer codes that tag each kind of module row, such as the head, body, divider or footer of a
 * topic, hot list, album, search or tag module. They are kept as constants on a source-retained
 * annotation type so the type can serve as an int-def. Codes are grouped by module rather than
 * sorted by value. Across all declared constants, no two share a value.
 */
package com.tencent.news.model.pojo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention drops the annotation after compilation. The fields are still compile-time int
 * constants, so switch cases and comparisons on them compile to plain numbers.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ModuleItemType {
    /**
     * -1 lies below every other code here, so it cannot collide with a real row kind.
     */
    int NONE = -1;
    int DIV_WIDE = 1;

    // 搜索直达卡片
    int MODULE_SEARCH_HOT_DETAIL_HEAD = 64;
    // 专题分区头部
    int MODULE_ITEM_TYPE_SPECIAL_SECTION_HEAD = 28;
    // 专题分区底部
    int MODULE_ITEM_TYPE_SPECIAL_SECTION_BOTTOM = 29;
    // 专题栏目头部
    int MODULE_ITEM_TYPE_SPECIAL_HEAD = 30;
    // 专题栏目内容部分
    int MODULE_ITEM_TYPE_SPECIAL_BODY = 31;
    // 专题栏目分隔
    int MODULE_ITEM_TYPE_SPECIAL_DIV = 32;

    // 相关新闻
    int MODULE_ITEM_TYPE_RELATED_NEWS = 37;
    //时间轴标题
    int MODULE_ITEM_TYPE_TOPIC_TIMELINE_TITLE = 18;
    // 话题分区，标题
    int MODULE_ITEM_TYPE_TOPIC_SECTION_TITLE = 19;

    //追热点的每天新模块
    @Deprecated
    int MODULE_ITEM_TYPE_HOT_DAILY_HEAD = 40;
    /**
     * The deprecated codes 40–42 are still declared, so those numbers stay taken and a new code
     * must not reuse them.
     */
    @Deprecated
    int MODULE_ITEM_TYPE_HOT_DAILY_BODY = 41;
    @Deprecated
    int MODULE_ITEM_TYPE_HOT_DAILY_DIV = 42;

    //专题栏目
    int MODULE_ITEM_TYPE_SG_TOPIC_HEAD = 43;
    int MODULE_ITEM_TYPE_SG_TOPIC_BODY = 44;
    int MODULE_ITEM_TYPE_SG_TOPIC_DIV = 45;

    //搜索直达卡片搜索组件，包含主题信息
    int SEARCH_TOP_AG_HEAD = 60;
    int SEARCH_TOP_AG_BODY = 61;
    int SEARCH_TOP_AG_DIV = 62;
    /**
     * 63 here and 64 (MODULE_SEARCH_HOT_DETAIL_HEAD, declared at the top) are adjacent numbers in
     * different groups, so a new code has to be checked against the whole list, not just its own
     * group.
     */
    int SEARCH_THEME_HEAD = 63;

    //焦点要闻相关
    int MODULE_ITEM_TYPE_FOCUS_OM_ARTICLE_HEAD = 73;
    int MODULE_ITEM_TYPE_FOCUS_OM_ARTICLE_BODY = 74;
    int MODULE_ITEM_TYPE_FOCUS_OM_ARTICLE_DIV = 75;

    //详情页热榜
    int MODULE_ITEM_TYPE_DETAIL_HOT_LIST_HEAD = 76;
    int MODULE_ITEM_TYPE_DETAIL_HOT_LIST_BODY = 77;
    int MODULE_ITEM_TYPE_DETAIL_HOT_LIST_DIV = 78;
    //om头
    int MODULE_ITEM_TYPE_OM_COLLECT_HEAD = 79;

    //新闻热榜
    int MODULE_ITEM_TYPE_NEWS_HOT_LIST_HEAD = 70;
    int MODULE_ITEM_TYPE_NEWS_HOT_LIST_BODY = 71;
    int MODULE_ITEM_TYPE_NEWS_HOT_LIST_DIV = 72;

    //专辑展开模块
    int MODULE_ITEM_TYPE_ALBUM_EXP_HEAD = 51;
    int MODULE_ITEM_TYPE_ALBUM_EXP_BODY = 52;
    int MODULE_ITEM_TYPE_ALBUM_EXP_DIV = 53;

    int MODULE_ITEM_TYPE_RELATED_PEOPLE_BODY = 81;
    /**
     * 80 is declared after 81; declaration order does not follow numeric order anywhere in this
     * list.
     */
    int MODULE_ITEM_TYPE_NEWS_LOCAL_HOT_LIST_HEAD = 80;
    int MODULE_ITEM_TYPE_LONG_VIDEO_TOPIC_HEADER = 82;
    int MODULE_ITEM_TYPE_LONG_VIDEO_TOPIC_BODY = 83;
    int MODULE_ITEM_TYPE_TAG_NEWS_MODULE_HEADER = 84;
    int MODULE_ITEM_TYPE_TAG_NEWS_MODULE_BODY = 85;

    //卡片容器模块
    int MODULE_ITEM_TYPE_CARD_CONTAINER_MODULE_HEADER = 86;
    int MODULE_ITEM_TYPE_CARD_CONTAINER_MODULE_BODY = 87;

    //标签单行模块
    int MODULE_ITEM_TYPE_TAG_SINGLE_ROW_HEADER = 88;
    int MODULE_ITEM_TYPE_TAG_SINGLE_ROW_BODY = 89;

    //话题分区的底部与头部
    int MODULE_ITEM_TYPE_TOPIC_SECTION_FOOTER = 90;
    int MODULE_ITEM_TYPE_TOPIC_SECTION_HEADER = 91;

    //大图
    int MODULE_ITEM_TYPE_LARGE_PIC_BODY = 92;

    int MODULE_ITEM_TYPE_DISC_SR_MODULE_HEADER = 93;   //头部
    int MODULE_ITEM_TYPE_DISC_SR_MODULE_BODY = 94;     //内容
    int MODULE_ITEM_TYPE_DISC_SR_MODULE_DIV = 95;      //分隔线

    //微博分区
    int MODULE_ITEM_TYPE_WEIBO_SECTION_FOOTER = 96;    //底部

    //普通模块
    int MODULE_ITEM_TYPE_NORMAL_MODULE_HEADER = 97;    //头部
    int MODULE_ITEM_TYPE_NORMAL_MODULE_BODY = 98;      //内容
    int MODULE_ITEM_TYPE_NORMAL_MODULE_DIV = 99;       //分隔

    //双行标签头部
    int MODULE_ITEM_TYPE_TAG_DOUBLE_ROW_HEADER = 100;

    //热点事件模块头部
    int MODULE_ITEM_TYPE_HOT_EVENT_MODULE_HEADER = 104;

    //关注标签模块
    int MODULE_ITEM_TYPE_FOLLOW_TAG_HEADER = 101;
    /**
     * 101–103 are declared after 104, the hot event header above, so the highest code in use is
     * 104, not 103.
     */
    int MODULE_ITEM_TYPE_FOLLOW_TAG_LOAD_MORE = 102;
    int MODULE_ITEM_TYPE_FOLLOW_TAG_FOOTER = 103;
}
