/*
 * Adds quitting with a result code, setting finish animations and moving the task back.
 */
package com.tencent.news.base

import androidx.annotation.AnimRes

interface ActivityControl : QuitCapable {

    fun setFinishPendingTransition(@AnimRes enterAnim: Int, @AnimRes exitAnim: Int)

    fun quitActivity(resultCode: Int)

    fun moveActivityTaskToBack(nonRoot: Boolean)
}
