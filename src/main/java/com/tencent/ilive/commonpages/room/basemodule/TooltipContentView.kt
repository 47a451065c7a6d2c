/*
 * Shows one tooltip bubble driven by AnchorHallMsgUpdateEvent messages and swaps to a newer bubble
 * with a vertical slide. onEvent dispatches on actionType: 1 adds a bubble, 2 refreshes the shown
 * one and 3 removes it. Actions 2 and 3 act only when the event's data id matches the stored one.
 * The stored event is the shared state, and prepareAndAnim reads it when it builds the next
 * TooltipFlipView. If a flip is still running, the next bubble is deferred into pendingAction. The
 * deferred step runs once the animation ends and has removed every child but the newest.
 */
package com.tencent.ilive.commonpages.room.basemodule

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.tencent.ilive.live_base.LiveBaseIdsB
import com.tencent.ilive.live_base.LiveBaseIdsC
import com.tencent.ilive.pages.room.events.AnchorHallMsgUpdateEvent
import com.tencent.news.extension.getDimenPixelSize
import com.tencent.news.res.ResourceIds

class TooltipContentView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Holds at most one deferred step, so a second add during a running flip replaces the first
     * deferred step instead of queueing after it.
     */
    private var pendingAction: Runnable = Runnable { }
    /**
     * Null means no bubble is shown; its data id is what actions 2 and 3 must match.
     */
    private var event: AnchorHallMsgUpdateEvent? = null
    private var flipContainer: FrameLayout
    /**
     * Kept so that onEvent can tell whether a flip is still running.
     */
    private var msgAnim: ValueAnimator? = null

    init {
        LayoutInflater.from(context).inflate(LiveBaseIdsC.tooltipContentLayout, this, true)

        flipContainer = findViewById(LiveBaseIdsB.tooltipFlipContainer)
    }

    private fun animToNewMsg() {
        val distance = getDimenPixelSize(ResourceIds.tooltipFlipOffset)
        // The value runs from distance down to 0. For example, with distance 40 the first frame
        // puts the old bubble at 0 and the new one at 40, halfway puts them at -20 and 20, and the
        // end puts them at -40 and 0.
        val anim = ValueAnimator.ofInt(distance, 0).apply {
            addUpdateListener { animation ->
                val percent = (animation.animatedValue as? Int) ?: 0
                // 旧气泡上移，新气泡跟随进入
                if (flipContainer.childCount != 2)return@addUpdateListener
                // Child 0 is the outgoing bubble and child 1 the one that prepareAndAnim just
                // added.
                val oldView = flipContainer.getChildAt(0)
                val newView = flipContainer.getChildAt(1)
                oldView.translationY = (percent - distance).toFloat()
                newView.translationY = (percent).toFloat()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    resetFlipPositions()
                }

                // Puts both bubbles where the first frame puts them, with the new one pushed down
                // by distance, before any update runs.
                fun resetFlipPositions() {
                    if (flipContainer.childCount != 2)return
                    val oldView = flipContainer.getChildAt(0)
                    val newView = flipContainer.getChildAt(1)
                    oldView.translationY = 0f
                    newView.translationY = distance.toFloat()
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Keeping only the last child leaves just the new bubble, so the next flip
                    // again finds exactly two children.
                    while (flipContainer.childCount > 1) {
                        flipContainer.removeViewAt(0)
                    }
                    // Runs any add that arrived mid-flip, then resets it so that it runs only
                    // once.
                    pendingAction.run()
                    pendingAction = Runnable {}
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
        anim.start()
        msgAnim = anim
    }

    private fun prepareAndAnim() {
        val newView = TooltipFlipView(context)
        // Reads this.event when it runs, so a deferred call shows whichever event was stored last.
        event?.data?.let { newView.setData(it) }
        flipContainer.addView(newView)
        animToNewMsg()
    }

    /**
     * 清除数据，主要是清理event属性
     */
    fun clear() {
        // Only forgets the event and leaves the views, so the next add takes the non-animated
        // branch, which clears the container.
        event = null
    }

    /**
     * 是否缺少数据展示气泡
     */
    fun isEmpty() = event == null || event?.data?.content.isNullOrEmpty()

    fun onEvent(event: AnchorHallMsgUpdateEvent?) {
        // Events that are null or have empty content are ignored for every action type.
        if (event == null || event?.data?.content.isNullOrEmpty()) {
            return
        }
        when (event.actionType) {
            1 -> {//新增：不复制内容，复制引用
                // Re-adding the bubble already shown is a no-op.
                if (event?.data?.id == this.event?.data?.id){
                    // 与当前气泡相同则忽略
                    return
                }
                // With no current bubble, the container is replaced at once and nothing animates.
                if (this.event == null) {
                    //空气泡取一个新的
                    this.event = event
                    val newView = TooltipFlipView(context)
                    val data = event.data ?: return
                    newView.setData(data)
                    flipContainer.removeAllViews()
                    flipContainer.addView(newView)
                } else {
                    this.event = event
                    // A flip is running, so the new bubble waits until onAnimationEnd runs it.
                    if (msgAnim?.isRunning == true) {
                        pendingAction = Runnable {
                            // 这里延迟刷新
                            prepareAndAnim()
                        }
                    } else {
                        // No flip is running: any older deferred step is dropped and the flip
                        // starts now.
                        pendingAction = Runnable {
                        }
                        prepareAndAnim()
                    }
                }
            }
            2 -> {//更新：不复制内容，复制引用，更新所有子气泡
                if (event?.data?.id != this.event?.data?.id) {
                    return
                }
                this.event = event
                // Every child gets the new data, including an outgoing bubble that is mid-flip.
                for (j in 0 until flipContainer.childCount) {
                    (flipContainer.getChildAt(j) as? TooltipFlipView)?.setData(
                        event?.data ?: return
                    )
                }
            }
            3 -> {//删除
                if (event?.data?.id != this.event?.data?.id) {
                    return
                }
                this.event = null
                flipContainer.removeAllViews()
            }
        }

    }

}
