package com.tencent.news.extension

import android.view.View

/**
 * 创建精确模式的 MeasureSpec
 *
 * 使用 `View.MeasureSpec.EXACTLY` 模式，
 * 此时 View 必须使用此尺寸作为自己的尺寸。
 *
 * @receiver [Int] 尺寸大小（像素）
 * @return [Int] [View.MeasureSpec] 编码后的整数值
 */
inline val Int.exactMeasureSpec: Int
	get()
	{
		// The size should fit in the lower 30 bits, since the upper two carry the mode.
		return View.MeasureSpec.makeMeasureSpec(this, View.MeasureSpec.EXACTLY)
	}

/**
 * 创建最大值模式的 MeasureSpec
 *
 * 使用 `View.MeasureSpec.AT_MOST` 模式，
 * 此时 View 的尺寸不能超过指定的大小。
 *
 * @receiver [Int] 最大尺寸大小（像素）
 * @return [Int] [View.MeasureSpec] 编码后的整数值
 */
inline val Int.atMostMeasureSpec: Int
	get()
	{
		return View.MeasureSpec.makeMeasureSpec(this, View.MeasureSpec.AT_MOST)
	}
