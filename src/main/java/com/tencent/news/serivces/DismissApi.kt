/*
 * Router API that lets callers tell an implementer it was dismissed.
 */
package com.tencent.news.serivces

import com.tencent.news.qnrouter.annotation.Api

@Api
interface DismissApi {
    fun onDismiss()
}
