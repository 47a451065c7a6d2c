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
		// True for both false and null.
		return this != true
	}

inline val Boolean?.isNotAllFalse: Boolean
	get()
	{
		// True for both true and null.
		return this != false
	}

inline fun Any?.isTrueAny(): Boolean
{
	// Any value that is not a Boolean counts as false.
	return (this as? Boolean).isAllTrue
}
