/*
 * Gives a button view a replacement icon and one animator set that it can play. The old icon is
 * the base class's icon and the new one is only a stored reference. Each visibility call sets one
 * of the two and does nothing while that view is null. Animation calls go to a DefaultAnimBehavior
 * created in the constructor.
 */
package com.tencent.news.actionbutton.changeicon

import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.news.actionbutton.ButtonData
import com.tencent.news.actionbutton.ButtonType
import com.tencent.news.actionbutton.behavior.DefaultAnimBehavior
import com.tencent.news.actionbutton.simple.SimpleSuperButton

class ChangeIconSuperButton<Data : ButtonData> : SimpleSuperButton<Data>, ChangeIconHost<Data> {
    private var changeIcon: View? = null
    private lateinit var animBehavior: DefaultAnimBehavior

    override val oldIconView: View?
        get() = icon

    override fun play() = animBehavior.play()

    override fun setAnim(set: AnimatorSet) = animBehavior.setAnim(set)

    override fun setChangeIcon(changeIcon: View) {
        this.changeIcon = changeIcon
    }

    override fun setChangeIconVisibility(visibility: Int) {
        changeIcon?.visibility = visibility
    }

    override fun showOldIconVisibility(visibility: Int) {
        icon?.visibility = visibility
    }

    constructor(context: Context, buttonType: ButtonType, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, buttonType, attrs, defStyleAttr) {
        animBehavior = DefaultAnimBehavior()
        // Lets child views, such as a swapped or animated icon, draw past this view's padding and
        // bounds without being clipped.
        clipChildren = false
        clipToPadding = false
    }

}
