/*
 * Dismisses a dialog only while it is showing and its window is attached, passing any
 * IllegalArgumentException from dismiss to onError.
 */
@file:JvmName("DialogExtKt")

package com.tencent.news.extension

import android.app.Dialog

@Suppress("NOTHING_TO_INLINE")
inline fun Dialog?.dismissSafely(noinline onError: ((Exception) -> Unit)?)
{
	if (this == null) return
	if (isShowing && window?.decorView?.isAttachedToWindow == true)
	{
		try
		{
			dismiss()
		}
		catch (e : IllegalArgumentException)
		{
			onError?.invoke(e)
		}
	}
}
