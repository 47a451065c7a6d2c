/*
 * Turns a permission request's outcome into one boolean callback: a grant reports true, while
 * denial, permanent denial and cancellation report false.
 */
package com.tencent.news.gallery.locate

import android.content.Context
import com.tencent.news.utils.permission.PermissionRequest2

class PermissionCallback(val resultCallback: (granted: Boolean) -> Unit) : PermissionRequest2.PermissionCallback() {

    override fun onPermissionGrant(context: Context?, requestCode: Int) {
        resultCallback.invoke(true)
    }

    override fun onPermissionDenied(context: Context?, requestCode: Int) {
        resultCallback.invoke(false)
    }

    /**
     * Reports false to the callback, then returns false to the request framework.
     */
    override fun onPermissionDeniedForever(requestCode: Int): Boolean {
        resultCallback.invoke(false)
        return false
    }

    override fun onPermissionRequestCancel(requestCode: Int) {
        // The base cancel handling runs before the callback receives false.
        super.onPermissionRequestCancel(requestCode)
        resultCallback.invoke(false)
    }

}
