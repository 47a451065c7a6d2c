/*
 * Routable API for a widget with a suid and a style that attaches to a container and is shown or
 * hidden.
 */
package com.tencent.news.usergrowth.api.interfaces

import android.view.ViewGroup

import com.tencent.news.qnrouter.annotation.Api

@Api
interface GrowthWidgetHost {
    val suid: String
    val style: Int
    fun attachTo(container: ViewGroup)
    fun show()
    fun hide()
}
