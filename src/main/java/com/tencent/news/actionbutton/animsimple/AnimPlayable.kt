/*
 * Combines a simple button with the two calls that store and start its animation.
 */
package com.tencent.news.actionbutton.animsimple

import android.animation.AnimatorSet
import com.tencent.news.actionbutton.ButtonData
import com.tencent.news.actionbutton.simple.SimpleButton

interface AnimPlayable<Data : ButtonData>: SimpleButton<Data> {
    fun play()
    fun setAnim(set: AnimatorSet)
}
