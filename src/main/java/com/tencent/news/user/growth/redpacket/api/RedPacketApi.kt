package com.tencent.news.user.growth.redpacket.api

import android.content.Context
import android.content.Intent

import com.tencent.news.qnrouter.annotation.Api

/**
 * 红包新用户红包
 */
@Api
interface RedPacketApi {
    /**
     * 拼接红包页面url
     */
    fun buildRedPacketUrl(urlParams: Map<String, String>?): String

    /**
     * 打开红包页面
     */
    fun newRedPacketIntent(context: Context, url: String, newsId: String, needOpenRotate: Boolean): Intent

    /**
     * 殖入的红包页
     */
    fun getRedPacketPage(): String
}
