/*
 * Holds two lazily created values for the comment atmosphere tip: a DeviceFrequency built with 1,
 * and a remote boolean switch that defaults to true. Each getter pair reads the same cached value.
 */
@file:JvmName("CommentEnvTipDialogKt")

package com.tencent.news.ui.dialog

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.utils.sp.SpUtils.DeviceFrequency

/**
 * 评论氛围弹窗获取最值
 */
private val commentEnvTipLimit = lazy {
    DeviceFrequency(1)
}

/**
 * 评论氛围功能是否开启
 */
private val commentEnvTipSwitch = lazy {
    // Read once on first access and then cached, so later remote changes are not seen by this
    // process.
    RDConfig.getBoolean("comment_env_tip_switch", true)
}

fun getLimitConfig(): DeviceFrequency = getLimitConfigValue()

fun getLimitConfigValue(): DeviceFrequency = commentEnvTipLimit.value

fun isCommentEnvEnabled(): Boolean = getCommentEnvSwitch()

fun getCommentEnvSwitch(): Boolean = commentEnvTipSwitch.value
