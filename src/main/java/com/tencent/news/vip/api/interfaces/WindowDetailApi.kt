/*
 * Declares one call that attaches a news detail, which may be null, to an Android Window.
 */
package com.tencent.news.vip.api.interfaces

import android.view.Window
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.qnrouter.annotation.Api

/**
 * Window 详情附加
 */
@Api
interface WindowDetailApi {

    fun attachDetail(window: Window, detail: SimpleNewsDetail?)
}
