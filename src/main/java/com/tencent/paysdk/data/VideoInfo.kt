package com.tencent.paysdk.data

/**
 * 视频数据信息
 */
class VideoInfo {
    //region 公共属性
    /**
     * 期望播放开始位置
     */
    var startPosition: Long = 0
    //endregion

    //region 直播相关
    /**
     * 直播开始时间
     */
    var liveStartTime: Long = 0

    /**
     * 直播结束时间
     */
    var liveEndTime: Long = 0
    //endregion

    //region 点播相关
    /**
     * 视频时长信息
     */
    var vodDuration: Long = 0
    /**
     * For 点播
     */
    var vid: String = ""
    /**
     * For 点播
     */
    var cid: String = ""
    /**
     * For 点播
     */
    var lid: String = ""
    //endregion

    /**
     * For 直播
     */
    var pid: String = ""
    /**
     * For 直播
     */
    var chid: String = ""
    /**
     * 期望播放类型
     */
    var playerType: PlayerType = PlayerType.UNSPECIFIED
    /**
     * 点播视频的标题
     */
    var title: String = ""

    /**
     * 是否自动播放
     */
    var autoPlay: Boolean = true

    /**
     * Defaults to UNSPECIFIED on a new VideoInfo; only the factory methods set VOD or LIVE.
     */
    enum class PlayerType {
        /**
         * 未指定
         */
        UNSPECIFIED,
        /**
         * 点播视频
         */
        VOD,
        /**
         * 直播视频
         */
        LIVE
    }
}
