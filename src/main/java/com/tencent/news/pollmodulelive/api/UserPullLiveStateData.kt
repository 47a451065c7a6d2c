package com.tencent.news.pollmodulelive.api

import java.io.Serializable

/**
 * 用户列表中返回的直播相关数据
 */
data class UserPullLiveStateData(
    //这个suid代表这条直播数据的主人
    val suid: String?,
    //直播状态，可能为空
    val status: Int?
) : Serializable
