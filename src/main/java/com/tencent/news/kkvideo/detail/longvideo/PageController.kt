/*
 * Page controller contract: back handling is required, while key presses default to unhandled
 * (false).
 */
package com.tencent.news.kkvideo.detail.longvideo

import android.view.KeyEvent

interface PageController<V : SubPageHost?, M> {
    fun onBackPressed(): Boolean
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }
}
