package com.tencent.ams.dynamicwidget.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper

/**
 * Main-thread helpers of the dynamic widgets: posting work to the UI thread, and finding the
 * Activity behind a (possibly wrapped) context.
 */
object WidgetThreadUtils {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Runs the task on the main thread, after what is already queued there.
     */
    fun post(task: () -> Unit) {
        mainHandler.post(task)
    }

    /**
     * The Activity that the context is or wraps, or null when there is none.
     */
    fun findActivity(context: Context?): Activity? {
        var current = context
        while (current != null) {
            if (current is Activity) {
                return current
            }
            current = if (current is ContextWrapper) current.baseContext else null
        }
        return null
    }
}
