/*
 * Adapts a no-argument lambda to a PermissionRequest2 callback, running it on grant whatever the
 * request code.
 */
package com.tencent.news.ui.emojiinput.controller

import android.content.Context
import com.tencent.news.utils.permission.PermissionRequest2

class PermissionGrantCallback(private val callback: () -> Unit) : PermissionRequest2.PermissionCallback() {
    override fun onPermissionGrant(context: Context, requestCode: Int) {
        callback()
    }
}
