/*
 * Factory for second-level pages; all parameters are untyped and it may return null.
 */
package com.tencent.news.subpage

import com.tencent.news.qnrouter.annotation.Api

/**
 * 二级页面的生产工厂对象
 * */
@Api
interface SubPageFactory {

    fun createSubPage(activity: Any, item: Any, channelId: Any, bundle: Any): SubPageLifecycle?
}
