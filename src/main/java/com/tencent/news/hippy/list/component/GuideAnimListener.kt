/*
 * Sends the card pager's guide-animation-cancel event to Hippy when the guide animator is
 * cancelled; the other callbacks do nothing.
 */
package com.tencent.news.hippy.list.component

import android.animation.Animator

internal class GuideAnimListener(val pager: QNCardPager) : Animator.AnimatorListener {
  override fun onAnimationRepeat(animator: Animator) {}

  override fun onAnimationEnd(animator: Animator) {}

  override fun onAnimationCancel(animator: Animator) {
    pager.notifyOnGuideAnimationCancel()
  }

  override fun onAnimationStart(animator: Animator) {}
}
