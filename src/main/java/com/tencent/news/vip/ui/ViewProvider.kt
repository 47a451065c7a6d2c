/*
 * Supplies a single view on request, and callers must handle null.
 */
package com.tencent.news.vip.ui

import android.view.View
import com.tencent.news.qnrouter.annotation.Api

@Api
interface ViewProvider {
    fun getView(): View?
}
