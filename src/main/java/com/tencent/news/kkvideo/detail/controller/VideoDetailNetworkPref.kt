package com.tencent.news.kkvideo.detail.controller

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.model.pojo.Item

/**
 * 是否开启了首帧播放延迟功能
 */
private val enableVideoDetailDelayFirstPlay by lazy { RDConfig.getSwitch("enable_video_detail_delay_first_play", true) }

/**
 * 是否开启了首帧播放延迟功能
 */
fun isDelayFirstPlayEnabled(): Boolean = enableVideoDetailDelayFirstPlay

/**
 * 是否启用了首帧播放延迟
 * - 当前打底流列表视频个数大于1
 * - 由远端下发配置决定是否启用
 */
fun List<out Item>?.shouldDelayFirstPlay() = (this?.size ?: 0) > 1 && isDelayFirstPlayEnabled()
