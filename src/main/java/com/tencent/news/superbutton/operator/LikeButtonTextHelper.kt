/*
 * Computes and shows the two count labels of a like lottie. buildLikeLabels turns a count and
 * isOpen into the pair (TEXT01, TEXT02). applyLikeState feeds that pair to applyLottieText.
 * applyLottieText writes both labels into the lottie and sets the placeholder to the label
 * matching isOpen. It then plays the animation, jumps to its end, or resets it. Each function
 * defers to a redirector when one exists.
 */
package com.tencent.news.superbutton.operator

import android.animation.Animator
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholder
import com.tencent.news.ui.anim.AnimatorCallbackListener

/**
 * 计算点赞 lottie 的两段文案：TEXT01 为未点赞时的计数文案，TEXT02 为已点赞时的计数文案
 */
fun buildLikeLabels(
    count: Int,
    isOpen: Boolean,
    animate: Boolean,
    bizReplaceTx01ToText2: (() -> Boolean)?
): Pair<String, String> {
    val redirector = PatchRedirectCenter.getRedirector(15070, 3)
    if (redirector != null) {
        return redirector.redirect(3, count, isOpen, animate, bizReplaceTx01ToText2) as Pair<String, String>
    }
    // When the hook returns true, both labels are plain 点赞 and no count is computed.
    if (bizReplaceTx01ToText2?.invoke() == true) return Pair("点赞", "点赞")

    // count excludes the current like when isOpen is false and includes it when isOpen is true.
    // With count 5 and isOpen false, TEXT01 = getLikeText(5) and TEXT02 = getLikeText(6). With
    // count 5 and isOpen true, they are getLikeText(4) and getLikeText(5). Count 0 with isOpen
    // true passes -1 for TEXT01.
    val textCount: Int = if (!isOpen) count + 1 else count
    val isLoginAction = !isOpen
    val likeText01 = SuperButtonOperator.getLikeText(
        if (isLoginAction) count else count - 1
    )
    val likeText02 = SuperButtonOperator.getLikeText(textCount)

    // During an animated open, a TEXT01 equal to 点赞 is blanked, so that label does not show as the
    // animation plays.
    val actionLabel = if (isOpen && animate && likeText01 == "点赞") "" else likeText01
    return Pair(actionLabel, likeText02)
}

/**
 * animate defaults to false, so callers that omit it get the static end state.
 */
fun LottiePlaceholder<*>?.applyLikeState(
    animate: Boolean = false, isOpen: Boolean,
    count: Int, bizReplaceTx01ToText2: (() -> Boolean)? = null
) {
    val redirector = PatchRedirectCenter.getRedirector(15070, 1)
    if (redirector != null) {
        redirector.redirect(1, this, animate, isOpen, count, bizReplaceTx01ToText2)
        return
    }
    val (actionLabel, countLabel) = buildLikeLabels(
        count = count, isOpen, animate, bizReplaceTx01ToText2
    )
    applyLottieText(actionLabel, countLabel, isOpen, animate)
}

fun LottiePlaceholder<*>?.applyLottieText(
    text01: String, text02: String,
    isOpen: Boolean, animate: Boolean
) {
    val redirector = PatchRedirectCenter.getRedirector(15070, 4)
    if (redirector != null) {
        redirector.redirect(4, this, text01, text02, isOpen, animate)
        return
    }
    // The receiver is nullable, so every step below does nothing when it is null. Both labels go
    // into the lottie, while the placeholder shows only the one for isOpen.
    this?.setLottieText(hashMapOf("TEXT01" to text01, "TEXT02" to text02))
    this?.setPlaceholderText(if (isOpen) text02 else text01)

    if (isOpen) {
        if (animate) {
            // The listener removes itself when the animation ends and only then marks the view
            // selected. Selection therefore follows the animation, and repeated calls do not leave
            // old listeners attached.
            this?.getRealLottieView()?.addAnimatorListener(object : AnimatorCallbackListener() {
                init {
                    val initRedirector = PatchRedirectCenter.getRedirector(15069, 1)
                    initRedirector?.redirect(1, this, this@applyLottieText)
                }

                override fun onAnimationEnd(animator: Animator) {
                    val endRedirector = PatchRedirectCenter.getRedirector(15069, 2)
                    if (endRedirector != null) {
                        endRedirector.redirect(2, this, animator)
                        return
                    }
                    super.onAnimationEnd(animator)
                    this@applyLottieText?.getRealLottieView()?.removeAnimatorListener(this)
                    this@applyLottieText?.selected(true)
                }
            })
            this?.playFromStart()
        } else {
            // Without animation, the lottie jumps to its last frame and is selected at once.
            this?.setProgress(1f)
            this?.selected(true)
        }
    } else {
        // The closed state resets the lottie and clears selection.
        this?.reset()
        this?.selected(false)
    }
}
