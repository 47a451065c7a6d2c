/*
 * Number and flag conversions: bit and sign tests, positive-or-null filters and a "1"/"0" flag for
 * a nullable Boolean. It also parses any value leniently to Int, Long or Float with zero as the
 * fallback, and formats a timestamp's month and day via StringUtil.toDateTriple.
 */
@file:JvmName("ValueExtKt")

package com.tencent.news.extension

import com.tencent.news.utils.text.StringUtil
import java.util.Locale

@Suppress("NOTHING_TO_INLINE")
inline val Int.isPowerOfTwo: Boolean
	get() = this > 0 && this and (this - 1) == 0

@Suppress("NOTHING_TO_INLINE")
inline fun Int.toHexString(): String
{
	return Integer.toHexString(this)
}

inline val Int.isOdd: Boolean
	get()
	{
		// Uses != 0 rather than == 1 because % keeps the sign, so -3 % 2 is -1.
		return this % 2 != 0
	}

inline val Int?.isPositive: Boolean
	get() = this != null && this > 0

@Suppress("NOTHING_TO_INLINE")
inline fun Int.toPositveOrNull(): Int?
{
	return if (this > 0) this else null
}

@Suppress("NOTHING_TO_INLINE")
inline fun Long.toPositveOrNull(): Long?
{
	return if (this > 0) this else null
}

@Suppress("NOTHING_TO_INLINE")
inline fun Int.toPositveOrDefaultValue(defaultValue : Int): Int
{
	return toPositveOrNull() ?: defaultValue
}

@Suppress("NOTHING_TO_INLINE")
inline fun Boolean?.booleanToFlag(): String
{
	// Null and false both give "0".
	return if (this.isAllTrue) "1" else "0"
}

inline fun Any?.toIntOrZero(): Int
{
	return when (this)
	{
		is String -> StringUtil.parseIntOrZero(this)
		is Number -> toInt()
		else      -> 0
	}
}

inline fun Any?.toLongOrZero(): Long
{
	return when (this)
	{
		is String -> StringUtil.parseLongOrZero(this)
		is Number -> toLong()
		else      -> 0L
	}
}

inline fun Any?.toFloatOrZero(): Float
{
	return when (this)
	{
		is String -> StringUtil.parseFloatSafe(this, 0f)
		is Number -> toFloat()
		else      -> 0f
	}
}

/**
 * 日期格式化：MM/dd
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Long.toMonthDaySlash(): String
{
	val (_, month, day) = StringUtil.toDateTriple(this)
	// Month and day are zero-padded, so month 3, day 5 gives 03/05.
	return "%02d/%02d".format(Locale.CHINA, month, day)
}

/**
 * 日期格式化：M月d日
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Long.toMonthDayChinese(): String
{
	val (_, month, day) = StringUtil.toDateTriple(this)
	return "%d月%d日".format(Locale.CHINA, month, day)
}

/**
 * 日期格式化：MM / dd (带空格)
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Long.toMonthDaySpaced(): String
{
	val (_, month, day) = StringUtil.toDateTriple(this)
	return "%02d / %02d".format(Locale.CHINA, month, day)
}
