package com.tencent.news.actionbutton.behavior

import android.animation.AnimatorSet

class DefaultAnimBehavior : AnimBehavior {
    /**
     * Null until setAnim is called, so play does nothing before then.
     */
    var animSet: AnimatorSet? = null

    override fun play() {
        // Restart the animation from the beginning if it is still running
        if (animSet?.isRunning == true) {
            animSet?.cancel()
        }
        animSet?.start()
    }

    /**
     * Replaces any earlier set without cancelling it, so a running old set keeps going.
     */
    override fun setAnim(set: AnimatorSet) {
        animSet = set
    }
}
