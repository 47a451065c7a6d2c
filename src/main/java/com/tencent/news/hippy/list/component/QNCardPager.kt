/*
 * Hosts a SwitchPager of card views inside a Hippy frame layout, reports page changes and
 * guide-animation cancels to Hippy as view events, and plays a short guide animation. Both user
 * scrolling and the guide animation feed an offset into handlePageScrollAnim, which tilts and
 * fades the next two cards. A touch on the pager cancels a running guide animation.
 * setRealViewList installs the adapter; until then, size changes and scroll effects do nothing.
 */
package com.tencent.news.hippy.list.component

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.VisibleForTesting
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.uimanager.HippyViewEvent
import com.tencent.news.qndetail.pager.SwitchPager
import kotlin.math.absoluteValue

class QNCardPager(context: Context) : QNHippyFrameLayout(context) {

  @VisibleForTesting
  internal var hasPlayedAnim = false

  /**
   * setRealViewList builds its adapter from this count. Changing it later pushes the new count
   * into the existing adapter.
   */
  var size = 0
    set(v) {
      field = v
      pagerAdapter?.also {
        it.pageCount = v
        it.notifyDataSetChanged()
      }
    }

  @VisibleForTesting
  internal val viewPager by lazy { createViewPager() }

  private val guideAnim by lazy { AnimatorSet().apply { addListener(GuideAnimListener(this@QNCardPager)) } }

  /**
   * This is null until setRealViewList installs a CardPagerAdapter.
   */
  private val pagerAdapter get() = viewPager.adapter as? CardPagerAdapter

  val currentIndex
    get() = viewPager.currentItem

  init {
    addView(viewPager)
  }

  @SuppressLint("ClickableViewAccessibility")
  private fun createViewPager(): SwitchPager {
    return SwitchPager(nativeContext).apply {
      setOnPageScroll { position, offset ->
        handlePageScrollAnim(this, offset, position)
      }
      // Returning false leaves the touch to the pager. Cancelling the guide animation reaches
      // GuideAnimListener, which sends onGuideAnimationCancel.
      setOnTouchListener { _, _ ->
        if (guideAnim.isRunning) guideAnim.cancel()
        false
      }
    }
  }

  /**
   * Next page rotation is -2*(1-|offset|) degrees and its content alpha is |offset|. For example,
   * offset -0.2 gives -1.6 degrees and alpha 0.2, while the page after next stays at -2 degrees
   * and is hidden.
   */
  private fun handlePageScrollAnim(pager: SwitchPager, offset: Float, index: Int = currentIndex) {
    pagerAdapter?.also { adapter ->
      // 当前页
      val curr = adapter.getViewHolder(index)
      curr?.rootView?.apply {
        pager.pageTransformer.transformPage(this, offset)
      }
      curr?.pagerContent()?.apply {
        alpha = 1f
      }

      // 下一页
      val next = adapter.getViewHolder(index + 1)
      next?.rootView?.apply {
        translationX = 0f
        rotation = (-2 * (1 - offset.absoluteValue)).toFloat()
      }
      next?.pagerContent()?.apply {
        alpha = offset.absoluteValue
      }

      // 下下页
      val nextNext = adapter.getViewHolder(index + 2)
      nextNext?.rootView?.apply {
        translationX = 0f
        rotation = -2f
      }
      nextNext?.pagerContent()?.apply {
        alpha = 0f
      }
    }
  }

  fun notifyOnCurrentIndexChange(index: Int = -1) {
    // A negative index falls back to the pager's current item.
    val targetIndex = if (index < 0) {
      currentIndex
    } else {
      index
    }
    HippyViewEvent("onCurrentIndexChange").send(this, HippyMap().apply {
      pushInt("index", targetIndex)
    })
  }

  fun notifyOnGuideAnimationCancel() {
    HippyViewEvent("onGuideAnimationCancel").send(this, HippyMap())
  }

  fun playGuideAnimation() {
    if (guideAnim.isRunning) return

    // Each step feeds its animated value to handlePageScrollAnim as a scroll offset at the current
    // index.
    fun ValueAnimator.init() {
      interpolator = AccelerateDecelerateInterpolator()
      addUpdateListener { anim ->
        val value = anim.animatedValue as? Float ?: 0f
        handlePageScrollAnim(viewPager, value)
      }
    }

    // The steps run 0 to -0.2 over 750 ms, then to 0.05 over 300 ms, then back to 0 over 300 ms.
    val anim1 = ValueAnimator.ofFloat(0f, -0.2f).setDuration(750).apply { init() }
    val anim2 = ValueAnimator.ofFloat(-0.2f, 0.05f).setDuration(300).apply { init() }
    val anim3 = ValueAnimator.ofFloat(0.05f, 0f).setDuration(300).apply { init() }
    guideAnim.apply {
      playSequentially(anim1, anim2, anim3)
      start()
    }

    // This is set as soon as the animation starts, so it stays true even if a touch cancels it.
    hasPlayedAnim = true
  }

  fun setCurrentIndex(index: Int, animated: Boolean = false) {
    // Out-of-range indices are ignored, so every index is ignored while size is 0.
    if (index < 0 || index >= size) return
    viewPager.setCurrentItem(index, animated)
  }

  fun setRealViewList(list: List<View>) {
    viewPager.apply {
      // A new adapter is made on each call. Page changes report the position to Hippy and request
      // a layout.
      adapter = CardPagerAdapter(size).apply {
        pageViews = list
        pageChangeListener = { pos ->
          notifyOnCurrentIndexChange(pos)
          this@QNCardPager.requestLayout() // 主动更新一下布局
        }
      }
      adapter?.notifyDataSetChanged()
    }
  }
}
