/*
 * Supplies a view on request, or null when there is none.
 */
package com.tencent.news.live

import android.view.View

interface ViewProvider {
    fun getView(): View?
}
