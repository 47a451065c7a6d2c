/*
 * Hands animation and icon-swap calls from a button to the view it is bound to, once that view
 * proves to be a ChangeIconHost. bind keeps the host, and every later call is passed to it. With
 * no host bound, each call does nothing and oldIconView is null. setChangeIcon also adjusts the
 * new icon's layout params and swaps which icon is shown.
 */
package com.tencent.news.actionbutton.changeicon

import android.animation.AnimatorSet
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.tencent.news.actionbutton.ButtonData
import com.tencent.news.actionbutton.ButtonListener
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.simple.SimpleActionButtonBase

class ChangeIconDelegateButton<Data : ButtonData>(context: Context) : SimpleActionButtonBase<Data>(context), ChangeIconAnimHost<Data> {
    var changeIconHost: ChangeIconHost<Data>? = null

    override val oldIconView: View?
        get() = changeIconHost?.oldIconView

    override fun play() {
        changeIconHost?.play()
    }

    override fun setAnim(set: AnimatorSet) {
        changeIconHost?.setAnim(set)
    }

    override fun setChangeIcon(changeIcon: View) {
        changeIconHost?.setChangeIcon(changeIcon)
        // Center the new icon and show it in place of the old one
        val lm = changeIcon.layoutParams
        // Gravity is set only when the icon already has FrameLayout params. Any other params, or
        // none, are left as they are.
        if (lm is FrameLayout.LayoutParams) {
            lm.gravity = Gravity.CENTER
        }
        // INVISIBLE hides the old icon but, unlike GONE, keeps its space in the layout.
        showOldIconVisibility(View.INVISIBLE)
        setChangeIconVisibility(View.VISIBLE)
    }

    override fun setChangeIconVisibility(visibility: Int) {
        changeIconHost?.setChangeIconVisibility(visibility)
    }

    override fun bind(listener: ButtonListener<Data>, view: ButtonView<Data>) {
        super.bind(listener, view)
        if (view is ChangeIconHost<Data>) {
            changeIconHost = view
        }
    }

    override fun showOldIconVisibility(visibility: Int) {
        changeIconHost?.showOldIconVisibility(visibility)
    }
}
