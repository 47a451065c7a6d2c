/*
 * Deletes the app's external "Camera" files directory and all its contents, then logs and swallows
 * any Exception so the caller is not interrupted.
 */
package com.tencent.news.publish

import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.SLog
import com.tencent.news.utils.file.FileUtil2

/**
 * 清除相机拍摄的多媒体缓存
 */
object CameraCacheCleaner {

    @JvmStatic
    fun clearCameraCache() {
        try {
            val cacheDir = AppUtil.getGlobalApplication().getExternalFilesDir("Camera")
            // getExternalFilesDir returns null when shared storage is unavailable, so nothing is
            // deleted in that case.
            if (cacheDir != null) {
                FileUtil2.deleteRecursively(cacheDir, true)
            }
        } catch (e: Exception) {
            SLog.logException(e)
        }
    }
}
