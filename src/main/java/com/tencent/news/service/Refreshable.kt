package com.tencent.news.service

import com.tencent.news.qnrouter.annotation.Api

/**
 * 可刷新接口
 */
@Api
interface Refreshable {
    /**
     * 刷新
     */
    fun refresh()
}
