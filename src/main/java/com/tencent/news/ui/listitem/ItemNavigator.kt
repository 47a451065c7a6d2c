/*
 * Router-exposed contract that opens a page for a schema string.
 */
package com.tencent.news.ui.listitem

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api

@Api
interface ItemNavigator {
    fun openPage(context: Context?, schema: String)
}
