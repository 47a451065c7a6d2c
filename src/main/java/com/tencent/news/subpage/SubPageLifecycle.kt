/*
 * Lifecycle callbacks for a second-level page, which also handles native float card operations.
 */
package com.tencent.news.subpage

import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardOperationHandler

/**
 * 二级页面的生命周期
 * */
interface SubPageLifecycle : NativeFloatCardOperationHandler {

    fun onShow()
    fun onHide()

    fun onDestroy()

    fun onBack(): Boolean
}
