/*
 * Makes a button able to animate by handing its animation calls to the view it is bound to. bind
 * keeps that view only when it can animate itself, and play and setAnim are then passed straight
 * on. Before such a view is bound, both calls do nothing and the set is not stored, so setAnim has
 * to come after bind.
 */
package com.tencent.news.actionbutton.animsimple

import android.animation.AnimatorSet
import android.content.Context
import com.tencent.news.actionbutton.ButtonData
import com.tencent.news.actionbutton.ButtonListener
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.simple.SimpleActionButtonBase

class AnimSimpleDelegateButton<Data : ButtonData>(context: Context) : SimpleActionButtonBase<Data>(context), AnimPlayable<Data> {
    var animTarget: AnimSimpleTarget<Data>? = null

    override fun play() {
        animTarget?.play()
    }

    override fun setAnim(set: AnimatorSet) {
        animTarget?.setAnim(set)
    }

    override fun bind(listener: ButtonListener<Data>, view: ButtonView<Data>) {
        super.bind(listener, view)
        // Animation calls are forwarded to the bound view when it supports them
        if (view is AnimSimpleTarget<Data>) {
            animTarget = view
        }
    }
}
