/*
 * Clears ROM-specific static references that can hold on to a context. The constructor fetches the
 * static mInstanceMap once. clearOnContextDestroy empties that map and, on API level 24 only,
 * points a static GestureBoostManager's mContext at the application.
 */
package com.tencent.news.utils.fix

import android.content.Context
import android.os.Build
import com.tencent.news.global.AppInfo2
import com.tencent.news.utils.lang.ReflectUtils

class RomLeakFixer {
    var instanceMap: MutableMap<*, *>? = null

    init {
        val hwChangeButtonWindowCtrlClass: Class<*>? = ReflectUtils.forName("android.app.HwChangeButtonWindowCtrl")
        // When this map is null, clearOnContextDestroy skips the clearing step.
        instanceMap = ReflectUtils.getFieldValue(hwChangeButtonWindowCtrlClass, "mInstanceMap", null) as MutableMap<*, *>?
    }

    fun clearOnContextDestroy(context: Context) {
        // Every entry is removed, whichever context is passed in.
        instanceMap?.clear()
        fixGestureBoostContext()
    }

    fun fixGestureBoostContext() {
        if (Build.VERSION.SDK_INT != 24) {
            return
        }
        try {
            val clazz = Class.forName("android.gestureboost.GestureBoostManager")

            val gestureBoostManagerField = clazz.getDeclaredField("sGestureBoostManager")
            gestureBoostManagerField.isAccessible = true
            val mContextField = clazz.getDeclaredField("mContext")
            mContextField.isAccessible = true

            // If no GestureBoostManager instance exists yet, there is nothing to repoint.
            val gestureBoostManager = gestureBoostManagerField.get(null) ?: return
            mContextField.set(gestureBoostManager, AppInfo2.getApplication())
        } catch (ignore: Exception) {
        }
    }
}
