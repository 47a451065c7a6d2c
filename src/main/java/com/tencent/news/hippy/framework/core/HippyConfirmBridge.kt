/*
 * Declares an @Api contract that checks a confirm request by id and JSON and reports a nullable
 * Boolean through a ValueCallback.
 */
package com.tencent.news.hippy.framework.core

import android.webkit.ValueCallback
import com.tencent.news.qnrouter.annotation.Api

@Api
interface HippyConfirmBridge {
    fun queryResult(id: String?, confirmJson: String?, resultCallback: ValueCallback<Boolean?>)
}
