package com.tencent.news.hippy.api

import android.content.Context
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.modules.Promise
import com.tencent.news.qnrouter.annotation.Api

/**
 * hipy相关
 */
@Api
interface HippyPageOpener {
    /**
     * 通用方式打开HippyPage
     */
    fun openPage(context: Context?, parameter: HippyMap?, promise: Promise?)
}
