/*
 * Declares a callback interface with one method taking no arguments.
 */
package com.tencent.news.activitymonitor

interface TransparentActivityListener {
    fun onTransparentActivityCreate()
}
