package com.tencent.news.extension

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.ViewGroup
import com.tencent.news.utils.view.ViewUtils

/**
 * 获取窗口的根视图
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Context.findRootView(): ViewGroup?
{
	// Returns null when no window decor view can be reached from this context.
	return ViewUtils.getWindowDecorView(this)
}

/**
 * 获取 Activity 的内容视图
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Context.findContentView(): ViewGroup?
{
	return ViewUtils.getActivityContentView(this)
}

/**
 * 获取 Activity 实例的扩展函数
 *
 * 处理 Activity、ContextWrapper 和普通 Context 的不同情况：
 * - 如果 [Context] 本身就是 Activity，直接返回
 * - 如果 [Context] 是 ContextWrapper，尝试获取其 baseContext 并返回（如果是 Activity）
 * - 其他情况返回 null
 *
 * @receiver [Context] 上下文实例
 * @return [Activity] 实例，如果无法获取则返回 null
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Context.findActivity(): Activity?
{
	// Only one wrapper level is unwrapped, so an Activity nested under two ContextWrappers is not
	// found and null is returned.
	return when (this)
	{
		is Activity       -> this
		is ContextWrapper -> baseContext as? Activity
		else              -> null
	}
}
