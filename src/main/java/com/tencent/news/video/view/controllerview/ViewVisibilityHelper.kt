package com.tencent.news.video.view.controllerview

import android.view.View
import com.tencent.news.video.VideoResourceIds

object ViewVisibilityHelper {

    /**
     * 将一个自定义可见性对象绑定到某个 View 上：通过 [setVisibilityCompat] 设置可见性时，优先委托给该对象的 [VisibilityControl.setVisibility]。
     *
     * @param target  实际承载 UI 的 View
     * @param control 决策可见性的实现（可能在真正调用前做一些延迟 / 缓存逻辑）
     */
    @JvmStatic
    fun bindVisibilityTarget(target: View?, control: VisibilityControl?) {
        if (target == null) return
        // Passing a null control clears the tag, so later setVisibilityCompat calls fall back to
        // writing the view directly.
        target.setTag(VideoResourceIds.fq_dynamic_visibility_target, control)
    }

    /**
     * 统一的“兼容式”可见性设置入口。
     *
     * - 如果传入的 [target] 之前通过 [bindVisibilityTarget] 绑定过自定义 [VisibilityControl]，
     *   则优先走自定义实现（例如延迟显示、缓存最终可见性等）；
     * - 如果没有绑定自定义实现，则直接退回为 `target.visibility = visibility`。
     *
     * 这样调用方可以统一使用这个方法，而不需要自己区分“普通 View”和“代理可见性的控制器 View”。
     *
     * 注意：
     * - 如果在 [VisibilityControl.setVisibility] 的实现中再次调用本方法并传入**同一个 View**，
     *   请确保实现内部不会重复调用回自身，以避免递归调用栈膨胀。
     */
    @JvmStatic
    fun setVisibilityCompat(target: View?, visibility: Int) {
        if (target == null) return
        // A tag holding any other type is ignored by the safe cast and treated as unbound.
        val visibilityControl = target.getTag(VideoResourceIds.fq_dynamic_visibility_target) as? VisibilityControl
        if (visibilityControl != null) {
            // Once bound, the view's visibility is decided by the control, which may cache the
            // value instead of applying it.
            visibilityControl.setVisibility(visibility)
        } else {
            // Fallback path for views with no control bound; the value is applied immediately.
            target.visibility = visibility
        }
    }

    /**
     * 根据 yes/no 设置 View 的可见性，并统一走兼容式可见性逻辑：
     * - yes -> View.VISIBLE
     * - no  -> View.GONE
     */
    @JvmStatic
    fun setVisibleOrGone(target: View?, yes: Boolean) {
        if (yes) {
            // VISIBLE and GONE both go through setVisibilityCompat, so a bound proxy may defer the
            // VISIBLE.
            setVisibilityCompat(target, View.VISIBLE)
        } else {
            setVisibilityCompat(target, View.GONE)
        }
    }

    /**
     * 根据 yes/no 设置 View 的可见性，并统一走兼容式可见性逻辑：
     * - yes -> View.VISIBLE
     * - no  -> View.INVISIBLE
     */
    @JvmStatic
    fun setVisibleOrInvisible(target: View?, yes: Boolean) {
        if (yes) {
            setVisibilityCompat(target, View.VISIBLE)
        } else {
            setVisibilityCompat(target, View.INVISIBLE)
        }
    }
}

/**
 * [ViewVisibilityHelper.setVisibleOrGone] as an extension of the view.
 */
fun View?.setVisibleOrGone(yes: Boolean) = ViewVisibilityHelper.setVisibleOrGone(this, yes)
