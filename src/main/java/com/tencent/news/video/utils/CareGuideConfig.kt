@file:JvmName("CareGuideConfig")

package com.tencent.news.video.utils

import com.tencent.news.config.rdelivery.RDConfig

/**
 * 远程开关 show_jump_to_care_guide，默认开启。
 */
fun isShowJumpToCareGuide(): Boolean =
    RDConfig.getBoolean("show_jump_to_care_guide", true)
