package com.tencent.news.extension

import kotlin.math.sin

/**
 * 根据圆心角和弦长计算半径
 *
 * 已知弦长和圆心角，计算圆的半径。
 *
 * 计算公式：
 * ```
 * radius = chord / (2 * sin(angle/2))
 * ```
 *
 * 使用示例：
 * ```kotlin
 * val radius = 30f.radiusFromChord(100f) // 30度角，弦长100的半径
 * ```
 *
 * @receiver [Float] 圆心角（角度制）
 * @param chord 弦长
 * @return [Float] 计算得到的半径长度
 */
inline fun Float.radiusFromChord(chord : Float): Float
{
	val angle = this
	// The angle is in degrees. Example: 60 degrees and chord 100 gives 100 / (2 × 0.5) = 100. An
	// angle of 0 divides by zero and gives infinity.
	return chord / (2 * sin(Math.toRadians(angle / 2.0).toFloat()))
}

/**
 * The value itself when it is above 0, else null (for a size that is not known yet, as a view's
 * width before layout).
 */
fun Int.positiveOrNull(): Int? = takeIf { it > 0 }
