/*
 * String values that name an area on a page, each value spelled the same as its constant except
 * searchMediaCpCard and circleStar. The annotation has no Retention, so it defaults to class
 * retention: it is kept in class files but not readable at runtime.
 */
package com.tencent.news.config;

/**
 * 位置(4级)
 */
public @interface PageArea {

    /**
     * 没有
     */
    String none = "";

    /**
     * 标题区
     */
    String titleBar = "titleBar";

    /**
     * 视频区(listview可能不对,有的可能以cell为基础来传参),如果要埋更详细的,请传到5级
     */
    String videoInfo = "videoInfo";

    /**
     * 浮动视频
     */
    String videoFloatInfo = "videoFloatInfo";

    /**
     * 视频区尾部的区域
     */
    String videoFloatBar = "videoFloatBar";

    /**
     * Timeline中,cell的头部区域
     */
    String timelineCellHeader = "timelineCellHeader";

    /**
     * Timeline中,cell的尾部区域
     */
    String timelineCellFooter = "timelineCellFooter";

    /**
     * 详情页中,cell的头部区域
     */
    String detailCellHeader = "detailCellHeader";

    /**
     * 详情页中,cell的尾部区域
     */
    String detailCellFooter = "detailCellFooter";

    /**
     * 特型title
     */
    String detailFocusBar = "detailFocusBar";

    /**
     * 文章底部推荐流
     */
    String underArticle = "underArticle";

    /**
     * InfoReadNews里面,搜索框上方条
     */
    String bottomwindow = "bottomwindow";

    /**
     * InfoReadNews里面,搜索结果框
     */
    String searchMediaCpCard = "search_media_cp_card_cell";

    /**
     * InfoReadNews里面,评论区域,包括回复?
     */
    String commentBox = "commentBox";

    /**
     * QA,评论的长按区域
     */
    String cmtLongclick = "cmtLongclick";

    /**
     * QA,问答摘要
     */
    String qaUrl = "qaUrl";

    /**
     * QA,摇
     */
    String bottomHover = "bottomHover";

    /**
     * 文章
     */
    String article = "article";

    /**
     * 摇一摇后的结果
     */
    String afterPick = "afterPick";

    /**
     * 评论框最后一行
     */
    String cmtEnd = "cmtEnd";

    /**
     * ogg合集
     */
    String albumUnfold = "albumUnfold";

    /**
     * 汽车渠道评论区
     */
    String circleStar = "circlestar";

    /**
     * 汽车渠道评论区
     */
    String circleOwner = "circleowner";

    /**
     * 短视频播放结束动画区
     */
    String videoPlayEnd = "videoPlayEnd";

    /**
     * 微博兜底文案
     */
    String blueUrl = "blueUrl";

    /**
     * 微博引导文案
     */
    String attachUrl = "attachUrl";

    /**
     * ogg播放器相关
     */
    String currentShow = "currentShow";
    /**
     * Has no doc comment of its own; it follows the currentShow entry and its value equals its
     * name.
     */
    String previousShow = "previousShow";

    /**
     * 短视频相关
     */
    String ugcUrl = "ugcUrl";
    /**
     * This and the next two constants have no doc comments of their own and follow the ugcUrl
     * entry; each value equals its name.
     */
    String tvDesc = "tvDesc";
    String tvRecommend = "tvRecommend";
    /**
     * Last of the three names grouped after ugcUrl.
     */
    String tvSeries = "tvSeries";

    /**
     * 探探相关
     */
    String tui = "tui";
    /**
     * Like the tui entry above, this value equals the constant's name.
     */
    String tuiAfterToast = "tuiAfterToast";
    /**
     * Has no doc comment; its value equals its name.
     */
    String timeline = "timeline";

    /**
     * 文章头部
     */
    String articleStart = "articleStart";

    /**
     * 文章尾部
     */
    String articleEnd = "articleEnd";

    /**
     * 播放器推荐流
     */
    String moreFocusCard = "moreFocusCard";

    /**
     * 悬浮音播放器
     */
    String tingtingBottomBar = "tingtingBottomBar";

    /**
     * 手动添加的cell
     */
    String cell = "cell";
}
