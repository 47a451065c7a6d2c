/*
 * Cycles a view through a list of items on a timer and animates each change with a transition set.
 * setItems binds the first item without animation. scheduleSwitch posts a Runnable on the view
 * that, while the view is showing, starts a delayed transition on the parent, binds the item and
 * then reposts itself. At most one switch is pending at a time, and listeners and currentIndex
 * follow each index change.
 */
package com.tencent.news.transition

import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.tencent.news.utils.lang.CollectionUtils
import com.transitionseverywhere.a_2
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 自动切换效果
 *
 * 第一步，创建
 * val transition = object : AutoSwitchTransition<TextView, String>(textView) {
 *      override fun bindItem(v: TextView, item: String?, index: Int, useTransiton: Boolean) {
 *          v.text = item
 *      }
 * }
 *
 * 填充Items
 * ./ transition.setItems(listOf("坚持", "就是", "胜利"))
 *
 */
abstract class AutoSwitchTransition<V : View, T>
/**
 * stepSize is how many items each timed switch advances; the default transition set is used when
 * none is passed.
 */
@JvmOverloads
constructor(
    val view: V,
    transitionSet: TransitionSet? = null,
    private val stepSize: Int = 1
) {

    val items = mutableListOf<T?>()
    private val listeners = CopyOnWriteArrayList<OnIndexChangedListener>()

    val transitionSet: TransitionSet = transitionSet ?: createDefaultTransitionSet()

    var transitionParent: ViewGroup? = null

    /**
     * Keeps the single scheduled switch so it can be cancelled when a new one is posted or the
     * view detaches.
     */
    private var pendingSwitch: Runnable? = null

    var currentIndex: Int = 0

    fun createDefaultTransitionSet(): TransitionSet {
        val transitionSet = TransitionSet()
        transitionSet.addTransition(a_2())
            .setDuration(350)
        return transitionSet
    }

    fun registerAttachListener() {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
            }

            override fun onViewDetachedFromWindow(view: View) {
                // Detaching cancels the loop, and reattaching does not restart it unless a switch
                // is scheduled again.
                this@AutoSwitchTransition.view.removeCallbacks(pendingSwitch)
            }
        })
    }

    init {
        // Making the view a target limits the transition set's animation to this view.
        this.transitionSet.addTarget(view as View)
        registerAttachListener()
    }

    // 抽象方法填充子VIew
    abstract fun bindItem(v: V, item: T?, index: Int, needTransition: Boolean)

    // Public Method
    // 安排一次切换，在 delay 毫秒之后, 以transitionSet的设置显示切换
    // @param index 即将显示的
    @JvmOverloads
    fun scheduleSwitch(delay: Long = 5000, index: Int = currentIndex + stepSize, transitionParent: ViewGroup? = view.parent as? ViewGroup) {
        // With the defaults, currentIndex 2 and stepSize 1 post index 3 after 5000 ms; with 3
        // items this wraps to item 0 when the switch runs.
        postDelayedSwitch(delay, index, transitionParent)
    }

    fun setItems(items: List<T>) {
        this.items.clear()
        this.items.addAll(items)
        showFirstItem()
    }

    fun setCurrent(index: Int) {
        if (items.isEmpty()) {
            return
        }
        // An out-of-range index falls back to 0 instead of throwing.
        val safeIndex = if (index < 0 || index >= items.size) 0 else index
        switchTo(view, safeIndex, false)
    }

    fun switchTo(viewParent: V, index: Int, hasTransition: Boolean) {
        // Listeners run before bindItem and before currentIndex is updated, so at that point
        // currentIndex still holds the old index.
        listeners.forEach {
            it.onIndexChanged(index)
        }
        bindItem(viewParent, items[index], index, hasTransition)
        currentIndex = index
    }

    // MAIN METHOD
    fun postDelayedSwitch(delay: Long, index: Int, transitionParent: ViewGroup?) {
        if (items.isEmpty()) {
            return
        }
        // An explicit parent is used first, then the view's current parent; if neither is a
        // ViewGroup, no switch is posted.
        this.transitionParent = transitionParent ?: view.parent as? ViewGroup
        val parent = this.transitionParent
        if (parent == null) {
            return
        }
        pendingSwitch?.let { view.removeCallbacks(it) }
        pendingSwitch = object : Runnable {
            override fun run() {
                if (CollectionUtils.isEmpty(items)) {
                    return
                }
                val size = items.size
                var nextIndex = index
                // A hidden view keeps the same index for the next try. When showing, index 4 with
                // 3 items displays item 1 and reposts 5 % 3 = 2.
                if (isViewShowing()) {
                    nextIndex = index + stepSize
                    TransitionManager.beginDelayedTransition(
                        this@AutoSwitchTransition.transitionParent!!,
                        transitionSet
                    )
                    switchTo(this@AutoSwitchTransition.view, index % items.size, true)
                }
                postDelayedSwitch(delay, nextIndex % size, this@AutoSwitchTransition.transitionParent)
            }
        }
        // Posted and cancelled on the view, which also covers its own queue before attach.
        view.postDelayed(pendingSwitch, delay)
    }

    fun isViewShowing(): Boolean {
        // Only the view's own visibility is checked, along with whether it is attached and whether
        // its window is visible.
        return (view.visibility == View.VISIBLE
                && view.isAttachedToWindow
                && view.windowVisibility == View.VISIBLE)
    }

    // Utils

    fun showFirstItem() {
        if (items.isEmpty()) {
            return
        }
        setCurrent(0)
    }

    interface OnIndexChangedListener {
        fun onIndexChanged(index: Int)
    }

    companion object
}
