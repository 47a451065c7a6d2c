package com.tencent.news.tag.discuss.utils

import com.tencent.news.model.pojo.GuestInfo

/**
 * 讨论入口数据
 */
data class DiscussEntranceData(

    val msgList: List<String>,

    val userInfoList: List<GuestInfo>,

    /**
     * 讨论数
     */
    val discussCount: Long,
)
