/*
 * Mutable state shared process-wide by every ThrottleInterceptor instance.
 */
package com.tencent.news.qnrouter.component.interceptor

import android.net.Uri

object ThrottleState {
    var lastRequestTime = 0L
    var lastUri: Uri? = null
}
