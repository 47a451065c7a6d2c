/*
 * PipHost that can also report whether it is showing and can be removed.
 */
package com.tencent.news.pip.content

import com.tencent.news.pip.PipHost

interface PipContainer : PipHost {

    fun isShowing(): Boolean

    fun remove()
}
