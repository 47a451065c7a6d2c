package com.tencent.news.transition

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import androidx.transition.Transition
import androidx.transition.TransitionValues

/**
 * Animates a TextView's text change: the new text fades in (TYPE_FADE), or slides up from below
 * while fading in (TYPE_SLIDE_UP), as AutoSwitchTransition switches items.
 */
class TextSwitchTransition : Transition() {

    private var type: Int = TYPE_FADE

    fun setType(type: Int): TextSwitchTransition {
        this.type = type
        return this
    }

    fun getType(): Int = type

    override fun getTransitionProperties(): Array<String> = PROPERTIES

    override fun captureStartValues(transitionValues: TransitionValues) {
        captureValues(transitionValues)
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        captureValues(transitionValues)
    }

    private fun captureValues(values: TransitionValues) {
        val view = values.view as? TextView ?: return
        values.values[PROP_TEXT] = view.text
    }

    override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
        if (startValues == null || endValues == null) {
            return null
        }
        val view = endValues.view as? TextView ?: return null
        val startText = startValues.values[PROP_TEXT] as? CharSequence
        val endText = endValues.values[PROP_TEXT] as? CharSequence
        if (TextUtils.equals(startText, endText)) {
            return null
        }
        // The slide starts half the view's height below its place.
        val distance = view.height / 2f
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener {
            val fraction = it.animatedValue as Float
            view.alpha = fraction
            if (type == TYPE_SLIDE_UP) {
                view.translationY = distance * (1f - fraction)
            }
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.alpha = 1f
                view.translationY = 0f
            }

            override fun onAnimationCancel(animation: Animator) {
                view.alpha = 1f
                view.translationY = 0f
            }
        })
        return animator
    }

    companion object {
        const val TYPE_FADE = 1
        const val TYPE_SLIDE_UP = 2

        private const val PROP_TEXT = "com.tencent.news.transition:TextSwitchTransition:text"
        private val PROPERTIES = arrayOf(PROP_TEXT)
    }
}
