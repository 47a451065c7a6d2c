package com.tencent.news.service

import com.tencent.news.qnrouter.annotation.Api

/**
 * 可关闭接口
 */
@Api
interface Dismissable {
    /**
     * 关闭
     */
    fun dismiss()
}
