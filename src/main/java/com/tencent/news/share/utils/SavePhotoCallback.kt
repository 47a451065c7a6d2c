/*
 * Handles the doodle view's save-photo callbacks. Errors are shown as toasts, a capture dismisses
 * the dialog, and success saves the PNG at StoragePaths.doPngPath to the gallery. Below Android Q,
 * saving waits for the storage permission; if it is not granted at once,
 * SavePhotoPermissionCallback saves after the grant.
 */
package com.tencent.news.share.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.log.LogFacade
import com.tencent.news.share.PopUpDialog
import com.tencent.news.share.capture.ScreenCaptureDoodleView
import com.tencent.news.utils.image.ImageUtil
import com.tencent.news.utils.io.StoragePaths
import com.tencent.news.utils.permission.PermissionConfig
import com.tencent.news.utils.permission.PermissionHelper
import com.tencent.news.utils.tip.ToastHelper2

class SavePhotoCallback(
    private val dialog: PopUpDialog
) : ScreenCaptureDoodleView.ShareCallback {

    override fun onError(msg: String) {
        ToastHelper2.getInstance().showWithDuration(msg, 0)
    }

    override fun onCaptured() {
        dialog.dismiss()
    }

    override fun onSuccess() {
        // From Android Q on, no permission is requested. Below it, a false result returns here,
        // and SavePhotoPermissionCallback does the save later.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val isGranted = PermissionHelper.requestPermissionsWithListener(
                ActivityMonitor.getCurrentAliveActivity(),
                PermissionConfig.downloadPic,
                SavePhotoPermissionCallback(this)
            )
            if (!isGranted) return
        }
        saveCapturedBitmap()
    }

    internal fun saveCapturedBitmap() {
        // decodeFile returns null when the file is missing or cannot be decoded; that case only
        // logs a warning and shows no toast.
        val bitmap = BitmapFactory.decodeFile(StoragePaths.doPngPath)
        if (bitmap == null || bitmap.isRecycled) {
            LogFacade.warnMessage("SCREEN_CAPTURE", "onCaptureReady 保存失败，图片可能被回收")
        } else {
            ImageUtil.saveBitmap(
                bitmap,
                Bitmap.CompressFormat.PNG,
                100,
                "qqnews_${System.currentTimeMillis()}",
                "全文海报"
            )
            LogFacade.warnMessage("SCREEN_CAPTURE", "onCaptureReady 保存图片成功")
            ToastHelper2.getInstance().showWithDuration("保存成功", 0)
        }
    }
}
