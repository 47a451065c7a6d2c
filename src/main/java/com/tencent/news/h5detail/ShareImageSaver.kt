/*
 * Saves a bitmap as a timestamped PNG through ImageUtil, with or without a storage-permission
 * check first. The public functions forward to private ones. The checked path asks for permission
 * only below Android Q. When that request does not return true, saving is left to the grant
 * callback, which re-enters through saveBitmap.
 */
package com.tencent.news.h5detail

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.utils.image.ImageUtil
import com.tencent.news.utils.permission.PermissionConfig
import com.tencent.news.utils.permission.PermissionHelper
import com.tencent.news.utils.permission.PermissionRequest2

/**
 * 检查权限, 然后保存
 */
fun saveBitmapChecked(or: Bitmap) = saveBitmapChecked1(or)

/**
 * 保存
 */
fun saveBitmap(or: Bitmap) = saveBitmapToFile(or)

/**
 * 检查权限, 然后保存
 */
private fun saveBitmapChecked1(or: Bitmap) {
    // From Android Q on, no permission is requested and the bitmap is saved at once.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
        !PermissionHelper.requestPermissionsWithListener(
            ActivityMonitor.getCurrentAliveActivity(),
            PermissionConfig.downloadPic,
            object : PermissionRequest2.PermissionCallback() {
                override fun onPermissionGrant(activity: Context?, requestCode: Int) {
                    super.onPermissionGrant(activity, requestCode)
                    // Saving on this path happens inside the grant callback, not in the original
                    // call.
                    saveBitmap(or)
                }
            })
    ) return
    // Reached on Q and later, or below Q when the permission helper returns true.
    saveBitmapToFile(or)
}

/**
 * 保存
 */
private fun saveBitmapToFile(or: Bitmap) = ImageUtil.saveBitmap(
    or,
    Bitmap.CompressFormat.PNG,
    85,
    "qqnews_${System.currentTimeMillis()}",
    "H5图片"
)
