/*
 * Typed reads from a nullable string-keyed map, where a null map, a missing key or a value of
 * another type gives the default.
 */
package com.tencent.news.extension

// string
@Suppress("NOTHING_TO_INLINE")
inline fun Map<String, Any?>?.getString(key : String, default : String = ""): String
{
	if (this == null) return default
	return this[key] as? String ?: default
}

// int
@Suppress("NOTHING_TO_INLINE")
inline fun Map<String, Any?>?.getInt(key : String, default : Int = 0): Int
{
	if (this == null) return default
	// Any Number is accepted and narrowed, so 3.9 read as Int gives 3.
	return (this[key] as? Number)?.toInt() ?: default
}

// double
@Suppress("NOTHING_TO_INLINE")
inline fun Map<String, Any?>?.getDouble(key : String, default : Double = 0.0): Double
{
	if (this == null) return default
	return (this[key] as? Number)?.toDouble() ?: default
}
