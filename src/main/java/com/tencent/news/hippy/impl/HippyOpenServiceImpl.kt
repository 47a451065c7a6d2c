/*
 * A router service that passes the context, data and promise, nulls included, unchanged to
 * HippyBridgeDispatcher.callMethod, and adds no logic of its own.
 */
package com.tencent.news.hippy.impl

import android.content.Context
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.modules.Promise
import com.tencent.news.hippy.api.HippyPageOpener
import com.tencent.news.hippy.core.HippyBridgeDispatcher
import com.tencent.news.qnrouter.annotation.Service

@Service
class HippyOpenServiceImpl : HippyPageOpener {

    override fun openPage(context: Context?, data: HippyMap?, promise: Promise?) {
        HippyBridgeDispatcher.callMethod(context, data, promise)
    }
}
