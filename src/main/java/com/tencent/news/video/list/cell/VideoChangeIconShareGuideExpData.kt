/*
 * Carries share-guide experiment settings that Gson fills from the snake_case JSON keys named in
 * each SerializedName; any key missing from the JSON leaves its default, zero or a 0.5 threshold.
 */
package com.tencent.news.video.list.cell

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VideoChangeIconShareGuideExpData : Serializable {
    /**
     * 播放多长时间入场呼吸动画
     */
    @SerializedName("breath_animation")
    var breathAnimTime = 0

    /**
     * 微信分享点击行为配置
     */
    @SerializedName("weixin_click_actions")
    var shareToWx = 0

    /**
     * 点赞时 触发分享引导
     */
    @SerializedName("share_to_weixin_when_praise")
    var triggerWhenZan = 0

    /**
     * 触发阈值
     */
    @SerializedName("trigger_threshold")
    var triggerThreshold = 0.5f
}
