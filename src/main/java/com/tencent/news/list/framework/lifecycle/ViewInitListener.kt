/*
 * Single-method callback, usable as a Kotlin lambda, that receives a root view.
 */
package com.tencent.news.list.framework.lifecycle

import android.view.View

fun interface ViewInitListener {
    fun onInitView(root: View)
}
