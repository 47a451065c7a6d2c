/*
 * The contract for user settings: text size, and switches for autoplay by network and page, pro
 * and text modes, push categories, downloads, loading more and the recommendation mode. realEquals
 * compares two settings.
 */
package com.tencent.news.model

interface ISettingData {

    var textSize: Int

    /**
     * Wifi 下自动播放
     */
    var isAutoPlay: Boolean

    /**
     * Wifi 下自动播放
     */
    var isIfAutoPlayVideo: Boolean

    /**
     * 4G 下自动播放
     */
    var isIfAutoPlayVideoIn4G: Boolean

    /**
     * 国王卡
     */
    var isIfAutoPlayVideoInKing: Boolean

    /**
     * 正文页有无WIFI都自动连续播放
     */
    var isIfAutoPlayVideoAtDetail: Boolean

    /**
     * 正文页在4G视频线路下是否自动流量播放
     */
    var isIfAutoPlayVideoIn4GAtDetail: Boolean

    /**
     * 是否开启专业模式
     */
    var isIfProMode: Boolean

    /**
     * 是否自动分享截图
     */
    var isAutoShareCapture: Boolean

    /**
     * 用户是否提前打开了资讯流的热门开关
     */
    var isIfHot24Hour: Boolean

    /**
     * 是否自动下载
     */
    var isIfAutoDownLoad: Boolean

    /**
     * 首页是否划播开关
     */
    var isIfSlidePlay: Boolean

    /**
     * 是否上滑加载下一页
     */
    var isIfAutoLoadMore: Boolean

    /**
     * 新闻通知开关
     */
    var isIfPush: Boolean

    /**
     * These push switches are separate properties from the overall isIfPush flag.
     */
    var isIfChannelPush: Boolean
    var isIfNewsPush: Boolean
    var isIfTopicPush: Boolean
    var isIfCommentPush: Boolean
    var isIfZanPush: Boolean
    var isIfFansPush: Boolean
    var isIfTaskPush: Boolean
    var isIfStickNotify: Boolean

    var isIfOrderPush: Boolean
    var isMajorNewVersion: Boolean // 是否升级到重大版本更新

    /**
     * 新闻定制开关
     */
    var isIfCustomizeOpen: Boolean

    /**
     * 是否开启文字模式
     */
    var isIfTextMode: Boolean

    /**
     * This comparison is kept apart from equals, and each implementation decides which fields it
     * checks.
     */
    fun realEquals(obj: Any?): Boolean

    /**
     * 是否进入了新闻 TAB Top 推荐模式
     */
    var isInNewsTopRecommendMode: Boolean

    var isIfOmPush: Boolean
}
