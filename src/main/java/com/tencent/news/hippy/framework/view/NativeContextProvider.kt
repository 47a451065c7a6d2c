/*
 * Declares one property through which implementers expose a native Android Context.
 */
package com.tencent.news.hippy.framework.view

import android.content.Context

internal interface NativeContextProvider {
    /**
     * 原生 Context
     */
    val nativeContext: Context
}
