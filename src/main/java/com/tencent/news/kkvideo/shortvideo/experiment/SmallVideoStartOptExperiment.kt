/*
 * Reads the small-video start-time experiment group and maps it to feature switches. The client
 * experiment value is used when it is non-negative; otherwise the remote value
 * small_video_start_opt is read with a default of 2. Group ≥1 enables the optimisation, ≥2 cuts
 * the preload limit from 500 to 5, and ≥3 enables the advanced mode.
 */
package com.tencent.news.kkvideo.shortvideo.experiment

import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.remotevalue.RemoteValueConfig

/**
 * 小视频启动耗时优化实验
 *
 * 实验 key：small_video_start_opt
 */
class SmallVideoStartOptExperiment private constructor() {

    companion object {

        /**
         * 是否开启启动耗时优化
         */
        @JvmStatic
        fun isStartOptEnabled(): Boolean {
            return getStartOptGroup() >= 1
        }

        /**
         * 是否开启高级优化
         */
        @JvmStatic
        fun isStartOptAdvanced(): Boolean {
            return getStartOptGroup() >= 3
        }

        /**
         * 获取预加载数量上限
         * 优化版：5
         * 原始版：500
         */
        @JvmStatic
        fun getPreloadLimit(): Int {
            // With the remote default of 2 the limit is 5, and only groups 0 and 1 or below keep
            // 500.
            return if (getStartOptGroup() >= 2) 5 else 500
        }

        /**
         * 获取启动耗时优化实验组
         */
        @JvmStatic
        fun getStartOptGroup(): Int {
            var group = ClientExpHelper.getSmallVideoStartOpt()
            // 客户端实验未命中时读取远程配置
            if (group < 0) {
                // A negative client value means the client experiment gave no group.
                group = RemoteValueConfig.getRemoteInt("small_video_start_opt", 2)
            }
            return group
        }
    }
}
