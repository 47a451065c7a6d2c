/*
 * Lets a page receive key-down and key-up events, each returning a Boolean.
 */
package com.tencent.news.tag.view

import android.view.KeyEvent

interface PageKeyListener {
    fun pageOnKeyDown(keyCode: Int, event: KeyEvent?): Boolean
    fun pageOnKeyUp(keyCode: Int, event: KeyEvent?): Boolean
}
