/*
 * Holds the remotely delivered feedback survey settings as a table of rows, one per experiment
 * group, and picks the row that matches the client's current feedback experiment group. Every
 * setting is kept as a nullable string with a built-in default, so readers such as the rules
 * helper compare or parse the text themselves. When no config has loaded or no row matches, a
 * fresh row carrying those defaults is returned instead.
 */
package com.tencent.news.user.feedback.storage

import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.config.BaseWuWeiConfig
import com.tencent.news.utils.config.annotation.SaveConfig
import com.tencent.news.utils.config.annotation.WuWeiKey
import com.tencent.news.utils.remotevalue.ClientExpHelper

@SaveConfig
@WuWeiKey(value = "wuwei_ww_app_user_feed_back_config_new", batchLoad = true)
class WuWeiDetailFbConfig : BaseWuWeiConfig<WuWeiDetailFbConfig.ConfigRow>() {

    companion object {
        private const val serialVersionUID: Long = 5317098181788466543L

        /**
         * 获取命中的配置项
         * - 取实验组 id 匹配的配置项, 无匹配时返回默认配置
         */
        fun getMatchedConfigRow(): ConfigRow {
            // Reads the currently loaded instance of this config from the app-wide config manager;
            // null means no config is available yet.
            val config = AppEnv.getConfig().configManager.getConfig(WuWeiDetailFbConfig::class.java)
            if (config == null) {
                return ConfigRow()
            }

            // A null table and a missing expId match both fall back to a default row; if several
            // rows share the group id, find returns the first one.
            return config.configTable?.find { it.expId == ClientExpHelper.getFeedbackGroupName() } ?: ConfigRow()
        }
    }

    /**
     * One table row. Numeric settings such as normalNewsProb "0.16" or maxShowCntPerDay "2" stay
     * strings, so whoever reads them must parse them.
     */
    class ConfigRow : BaseWuWeiConfig.WuWeiConfigRow() {

        companion object {
            private const val serialVersionUID: Long = 5317098181788466542L
        }

        /**
         * 实验 id
         */
        var expId: String? = ""

        /**
         * 是否完全停止图文详情的反馈问卷
         */
        var disableNewsDetail: String? = "0"

        /**
         * 是否完全停止视频详情的反馈问卷
         */
        var disableVideoDetail: String? = "0"

        /**
         * 是否完全停止视频 timeline 的反馈问卷
         */
        var disableVideoTL: String? = "0"

        /**
         * 是否完全停止图文 timeline 的反馈问卷
         */
        var disableNewsTL: String? = "0"

        /**
         * 禁用指定的 chid 的图文列表问卷
         */
        var newsTabDisableChannel: String? = ""

        /**
         * 启用的视频 chid
         */
        var videoListEnableChannel: String? = ""

        /**
         * normal_news 的问卷概率
         */
        var normalNewsProb: String? = "0.16"

        /**
         * video_news 的问卷概率
         */
        var videoNewsProb: String? = "0.16"

        /**
         * 每日最多展示次数
         */
        var maxShowCntPerDay: String? = "2"

        /**
         * 点击间隔次数
         */
        var clickIntervalCnt: String? = "5"

        /**
         * 点击不喜欢后, 再次开放问卷的间隔
         */
        var dislikeNextInterval: String? = "60"

        /**
         * 视频详情播放进度的命中比例
         */
        var videoDetailProgressRatio: String? = "0.8"

        /**
         * timeline 连续未交互的上限次数
         */
        var noActionCnt: String? = "3"

        /**
         * timeline 连续未交互后, 问卷静默的间隔
         */
        var noActionNextInterval: String? = "7"
    }
}
