/*
 * Null-tolerant Boolean checks: the four base properties compare a Boolean? with true or false, so
 * null counts as neither. The functions and properties further down only forward to them under
 * other names.
 */
package com.tencent.news.extension

inline val Boolean?.isAllTrue: Boolean
	get()
	{
		return this == true
	}

inline val Boolean?.isAllFalse: Boolean
	get()
	{
		return this == false
	}

inline val Boolean?.isNotAllTrue: Boolean
	get()
	{
		return this != true
	}

inline val Boolean?.isNotAllFalse: Boolean
	get()
	{
		return this != false
	}

inline fun Any?.isTrueAny(): Boolean
{
	// Any value that is not a Boolean, including null, gives false.
	return (this as? Boolean).isAllTrue
}

// Names under which callers use the checks above, as a call and as a property.

inline fun Boolean?.isTrue(): Boolean = isAllTrue

/**
 * The extension function, this plain function and the property getter would all compile to
 * isTrue(Boolean) on the JVM, so two of them are renamed.
 */
@JvmName("isTrueOf")
inline fun isTrue(value: Boolean?): Boolean = value.isAllTrue

@get:JvmName("isTrueValue")
inline val Boolean?.isTrue: Boolean
	get() = isAllTrue

inline fun Boolean?.isNotTrue(): Boolean = isNotAllTrue

@JvmName("isNotTrueOf")
inline fun isNotTrue(value: Boolean?): Boolean = value.isNotAllTrue

@get:JvmName("isNotTrueValue")
inline val Boolean?.isNotTrue: Boolean
	get() = isNotAllTrue

inline fun Boolean?.isFalse(): Boolean = isAllFalse

@get:JvmName("isFalseValue")
inline val Boolean?.isFalse: Boolean
	get() = isAllFalse

inline fun Boolean?.isNotFalse(): Boolean = isNotAllFalse

@get:JvmName("isNotFalseValue")
inline val Boolean?.isNotFalse: Boolean
	get() = isNotAllFalse
