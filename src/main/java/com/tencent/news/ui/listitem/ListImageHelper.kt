/*
 * Decodes a base64 image string and saves it to the device as a JPEG, then shows a toast once it
 * is saved. Below Android Q it first goes through the storage permission helpers, and may defer
 * the save to a grant callback that calls it again.
 */
package com.tencent.news.ui.listitem

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import com.tencent.news.utils.algorithm.Base64Helper
import com.tencent.news.utils.image.ImageUtil
import com.tencent.news.utils.permission.PermissionConfig
import com.tencent.news.utils.permission.PermissionHelper
import com.tencent.news.utils.permission.PermissionRequest2
import com.tencent.news.utils.tip.ToastHelper2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun saveBase64ImageToLocal(context : Context, base64 : String) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        // 非高版本，申请存储权限
        val downloadPic = PermissionConfig.downloadPic
        // Short-circuit order: the listener request runs only when the plain request returns
        // false, and saving continues if either call returns true.
        if (!PermissionHelper.requestPermissions(context, downloadPic) &&
            !PermissionHelper.requestPermissionsWithListener(context, downloadPic, object : PermissionRequest2.PermissionCallback() {
            override fun onPermissionGrant(context: Context, permissionType: Int) {
                saveBase64ImageToLocal(context, base64)
            }
        })) {
            // 暂无权限，授权后由回调重新保存
            return
        }
    }

    // Saving runs in GlobalScope, so this function returns before the image is written and the
    // work is not cancelled with any caller.
    GlobalScope.launch {
        saveImageBytesToGallery(base64)
    }
}

@Suppress("BlockingMethodInNonBlockingContext")
suspend fun saveImageBytesToGallery(base64: String) {
    val bitmap = withContext(Dispatchers.Default) {
        val decode = Base64Helper.decodeBase64FromList(base64)
        BitmapFactory.decodeByteArray(decode, 0, decode.size)
    }

    // Undecodable bytes make decodeByteArray return null, so the function exits without saving or
    // showing a toast.
    if (bitmap == null) return

    withContext(Dispatchers.IO) {
        // The file name uses a millisecond timestamp at quality 85, so two saves in the same
        // millisecond get the same name.
        ImageUtil.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, 85,
                "qqnews_${System.currentTimeMillis()}"
        ,"")
    }

    // 切到主线程，提示保存完成
    withContext(Dispatchers.Main) {
        // Toast 提示保存成功
        ToastHelper2.getInstance().showDefault("已保存到手机")
    }
}
