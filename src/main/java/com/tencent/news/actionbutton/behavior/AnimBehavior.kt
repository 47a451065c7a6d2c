/*
 * Declares storing an animator set and playing it.
 */
package com.tencent.news.actionbutton.behavior

import android.animation.AnimatorSet

interface AnimBehavior {
    fun play()
    fun setAnim(set: AnimatorSet)
}
