/*
 * Uses reflection on three private InputMethodManager fields to drop the views it holds when those
 * views belong to the given context. fixInputMethodLeak only delegates to clearServedViews.
 */
package com.tencent.news.utils.fix

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * 修复输入法内存泄漏
 */
class InputMethodLeakFixer {
    fun fixInputMethodLeak(context: Context) {
        clearServedViews(context)
    }

    /**
     * 清除InputMethodManager中的某些View对Context的强引用
     */
    fun clearServedViews(context: Context?) {
        if (context == null) {
            return
        }

        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        try {
            val reflectFiledNames = arrayOf("mCurRootView", "mServedView", "mNextServedView")

            for (fieldName in reflectFiledNames) {
                // If a field is missing, this throws and the empty catch ends the whole loop, so
                // the remaining names are never checked.
                val field = imm.javaClass.getDeclaredField(fieldName)
                if (!field.isAccessible) {
                    field.isAccessible = true
                }

                val reflectField_MCurrentRootView = field.get(imm)
                if (reflectField_MCurrentRootView == null || reflectField_MCurrentRootView !is View) {
                    continue
                }

                // The check is by identity. The first view from a different context stops the
                // method, and the fields after it are left untouched.
                if (reflectField_MCurrentRootView.context !== context) {
                    return // 不是想要的Context，直接结束。
                } else {
                    field.set(imm, null)
                }
            }
        } catch (throwable: Throwable) {
        }
    }
}
