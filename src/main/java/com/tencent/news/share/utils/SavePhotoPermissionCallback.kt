/*
 * Finishes a save that waited for permission: after the base class handles the grant, it calls
 * SavePhotoCallback.saveCapturedBitmap.
 */
package com.tencent.news.share.utils

import android.content.Context
import com.tencent.news.utils.permission.PermissionRequest2

internal class SavePhotoPermissionCallback(
    private val savePhotoCallback: SavePhotoCallback
) : PermissionRequest2.PermissionCallback() {
    override fun onPermissionGrant(context: Context?, requestCode: Int) {
        super.onPermissionGrant(context, requestCode)
        savePhotoCallback.saveCapturedBitmap()
    }
}
