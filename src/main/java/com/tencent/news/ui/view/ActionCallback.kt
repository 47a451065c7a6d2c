/*
 * A single no-argument action callback, run only for its side effect.
 */
package com.tencent.news.ui.view

interface ActionCallback {

    fun invoke()
}
