/*
 * Router API whose Boolean result tells whether handling of an Item with the given bundle and
 * optional context is intercepted.
 */
package com.tencent.news.kkvideo.playlogic

import android.content.Context
import android.os.Bundle
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface RouteInterceptor {
    fun intercept(
        activity: Context?,
        bundle: Bundle,
        item: Item
    ): Boolean
}
