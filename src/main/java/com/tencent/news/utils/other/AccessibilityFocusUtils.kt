/*
 * Helpers for accessibility focus and spoken text. Focus events and content descriptions are
 * posted with a delay (500 ms unless given), so they take effect after the view has been laid out.
 * A global-layout listener sends a one-shot focus or hover event when touch exploration is on. A
 * delegate can be spread over a view tree to turn off its accessibility focus until the first
 * accessibility action turns it back on. The AccessibilityFocusUtils object forwards to the
 * top-level functions so Java callers get static methods.
 */
package com.tencent.news.utils.other

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityEvent
import com.tencent.news.utils.platform.DeviceInfo2
import com.tencent.news.utils.view.ViewUtils
import java.util.LinkedList

/**
 * @param focusableHostView 指定触发焦点的View
 * @param delay 延迟的时间，默认500ms
 */
@JvmOverloads
fun sendFocusEventDelayed(focusableHostView: View?, delay: Long = 500) {
    // A null view skips the event. The lambda captures this non-null copy, so the posted runnable
    // needs no null check.
    val view = focusableHostView ?: return
    view.postDelayed({ view.sendFocusEvent() }, delay)
}

fun View.sendFocusEvent() = sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)

/**
 * 开启无障碍服务时才有效
 *  @param focusableHostView 指定触发焦点的View
 *  @param message 盲读内容
 */
fun View?.announceText(message: CharSequence) {
    val view = this ?: return
    // The message reaches the view only by replacing its content description.
    ViewUtils.setContentDescriptionValue(view, message)
}

/**
 * 开启无障碍服务时才有效
 *  @param focusableHostView 指定触发焦点的View
 *  @param description 手动赋予无障碍节点内容
 *  @param delay 延迟时间 默认500ms
 */
@JvmOverloads
fun View?.setContentDescriptionDelayed(description: String?, delay: Long = 500) {
    val view = this ?: return
    // The description is applied only after the delay, and a null description clears it at that
    // point.
    view.postDelayed({ setContentDescription(view, description) }, delay)
}

fun setContentDescription(focusableHostView: View, description: String?) {
    focusableHostView.contentDescription = description
}

/**
 * 开启无障碍服务时才有效
 *  @param parent 父容器
 */
@JvmOverloads
fun ViewGroup?.focusFirstChildDelayed(delay: Long = 500) {
    val parent = this ?: return
    // An empty container has no child at index 0, so getChildAt returns null and nothing is
    // posted.
    parent.getChildAt(0)?.let { sendFocusEventDelayed(it, delay) }
}

/**
 * 适用于一进入就有焦点的白屏场景 比如白屏/网络异常等等
 */
fun View?.sendFocusOnLayout(hasFocus: Boolean) {
    // Without touch exploration, no listener is registered.
    if (!DeviceInfo2.isTouchExplorationEnabled()) return
    val view = this ?: return
    view.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val observer = view.viewTreeObserver
            // Removing the listener first makes the event fire on the first global layout only,
            // not on later relayouts.
            observer?.removeOnGlobalLayoutListener(this)
            if (hasFocus) {
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER)
            } else {
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }

    })
}

/**
 * 对无视焦点的容器关闭/开启焦点
 */
fun View.applyAccessibilityDelegate(enableAccessibilityFocus: Boolean) {
    // Disabling installs a delegate that, on the first accessibility action, reruns this with true
    // to clear the delegate across the tree, and returns false so the action is not reported as
    // performed. Enabling uses null, which restores default behaviour.
    val delegate = if (!enableAccessibilityFocus) {
        object : View.AccessibilityDelegate() {
            override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
                //监听到辅功功能触发时，马上获取焦点
                applyAccessibilityDelegate(true)
                return false
            }
        }
    } else null
    if (this is ViewGroup) {
        val nodes = LinkedList<View>()
        nodes.add(this)
        // Breadth-first walk: each nested ViewGroup is queued and gets the delegate when dequeued,
        // while leaf children get it directly, so one delegate instance covers the root and its
        // whole subtree.
        while (!nodes.isEmpty()) {
            // The cast holds because only ViewGroups are ever queued.
            val node = nodes.removeFirst() as ViewGroup
            node.accessibilityDelegate = delegate
            for (i in 0 until node.childCount) {
                val child: View = node.getChildAt(i)
                if (child is ViewGroup) {
                    nodes.addLast(child)
                } else {
                    child.accessibilityDelegate = delegate
                }
            }
        }
    } else {
        accessibilityDelegate = delegate
    }
}

/**
 * The helpers above under one name, for callers that name the class.
 */
object AccessibilityFocusUtils {

    @JvmStatic
    fun announceText(view: View?, message: CharSequence) = view.announceText(message)

    @JvmStatic
    @JvmOverloads
    fun sendFocusEventDelayed(view: View?, delay: Long = 500) =
        com.tencent.news.utils.other.sendFocusEventDelayed(view, delay)

    /**
     * Same as sendFocusEventDelayed with the delay omitted, so the event is posted after 500 ms.
     */
    @JvmStatic
    fun sendFocusEventWithDefaultDelay(view: View?) = com.tencent.news.utils.other.sendFocusEventDelayed(view)

    @JvmStatic
    fun sendFocusOnLayout(view: View?, hasFocus: Boolean) = view.sendFocusOnLayout(hasFocus)

    @JvmStatic
    fun setContentDescription(view: View, description: String?) =
        com.tencent.news.utils.other.setContentDescription(view, description)

    /** Focuses the first child of a container once it is shown. */
    @JvmStatic
    fun prepareToFocus(parent: ViewGroup?) = parent.focusFirstChildDelayed()
}
