/*
 * Gives a button view one animator set that it can store and play, handing both calls to a
 * DefaultAnimBehavior created in the constructor. play restarts the stored set from the beginning
 * if it is already running. If no set has been given, play does nothing.
 */
package com.tencent.news.actionbutton.animsimple

import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import com.tencent.news.action_button.ActionButtonIds
import com.tencent.news.actionbar.IconType
import com.tencent.news.actionbutton.ButtonData
import com.tencent.news.actionbutton.ButtonType
import com.tencent.news.actionbutton.behavior.DefaultAnimBehavior
import com.tencent.news.actionbutton.simple.SimpleSuperButton

class AnimSimpleSuperButton<Data : ButtonData> : SimpleSuperButton<Data>, AnimSimpleTarget<Data> {

    private lateinit var animBehavior: DefaultAnimBehavior

    override fun setAnim(set: AnimatorSet) = animBehavior.setAnim(set)

    override fun play() = animBehavior.play()

    /**
     * With no ButtonType given, this uses buttonIdFourth with IconType.NONE and then runs the
     * constructor below, so animBehavior is set however the view is built.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): this(context, ButtonType(ActionButtonIds.buttonIdFourth, IconType.NONE), attrs, defStyleAttr)

    constructor(context: Context, buttonType: ButtonType, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, buttonType, attrs, defStyleAttr) {
        animBehavior = DefaultAnimBehavior()
    }
}
