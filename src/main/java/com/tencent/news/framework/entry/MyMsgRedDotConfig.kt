/*
 * Chooses the badge type list by remote flag, defaulting to the new list, re-read on each access.
 */
package com.tencent.news.framework.entry

import com.tencent.news.config.rdelivery.RDConfig

/**
 * 消息中心各Tab类别的角标Type
 */
public val redDotList: IntArray
    get() {
        return if (RDConfig.getBoolean("use_new_my_msg_red_dot_list", true)) DefaultStateObserver.newRedDotList else DefaultStateObserver.redDotList
    }
