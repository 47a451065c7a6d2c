/*
 * Exposes a View and receives a source string and a nullable item list.
 */
package com.tencent.news.tad.business.ui.component

import android.view.View

interface VipConfigView {
    val view: View

    fun setSource(source: String): Unit
    fun setItems(items: List<VipConfigItem>?, refresh: Boolean): Unit
}
