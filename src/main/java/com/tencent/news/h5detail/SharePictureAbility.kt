/*
 * Handles the sharePicture protocol by showing a picture share dialog for an image URL or a
 * base64-encoded image. A URL goes straight to a URL-based share dialog. Base64 data is decoded in
 * a background task into a Bitmap and passed to saveBitmapAndShare. That method queues the dialog
 * on the main thread and writes the bitmap as a PNG to the shared image path. The dialog's save
 * option later reads that same file back and saves it through saveBitmapChecked. Failures reach
 * the caller through callbackNullParam with a message, posted via the task dispatcher.
 */
package com.tencent.news.h5detail

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.callbackNullParam
import com.tencent.news.extension.isNotFalse
import com.tencent.news.log.LogFacade
import com.tencent.news.share.ShareClickListener
import com.tencent.news.share.PicWidgetShareDialog
import com.tencent.news.share.utils.PictureShareHelper
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.algorithm.Base64Helper
import com.tencent.news.utils.file.FileUtil2
import com.tencent.news.utils.image.ImageUtil
import com.tencent.news.utils.io.StoragePaths
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.view.ClickThrottleUtils
import java.io.File
import org.json.JSONObject

/**
 * 分享图片：参数 imgUrl 或 base64Image
 */
@Protocol(name = "sharePicture")
class SharePictureAbility : ProtocolHandler {

    companion object {
        private fun onDecodeError(callback: (Map<String, Any?>) -> Unit) {
            callbackNullParam("decode base64 image error", callback)
        }

        /**
         * 显示分享弹窗
         * @param activity
         * @param bitmap
         */
        @JvmStatic
        private fun showShareDialog(activity: Activity, bitmap: Bitmap) {
            val shareDialog = PictureShareHelper.createPictureShare(
                activity,
                PictureShareHelper.ensureItem(null, ""),
                bitmap,
                true,
            )
            (shareDialog as? PicWidgetShareDialog)?.onOptionClick(object : ShareClickListener {
                override fun onClick() {

                    // Reads the file written in saveBitmapAndShare, not the in-memory bitmap, so
                    // the save option depends on that write having finished.
                    val bitmap = BitmapFactory.decodeFile(StoragePaths.SHARE_IMAGE_PATH)
                    if (bitmap != null && !bitmap.isRecycled) {
                        saveBitmapChecked(bitmap)
                        LogFacade.warnMessage("SharePictureAbility", "onCaptureReady 保存图片成功")
                        // The success toast follows the call directly, whether the save ran at
                        // once or waits for a permission grant.
                        ToastHelper2.getInstance().showWithDuration("保存成功", 0)
                    } else {
                        ToastHelper2.getInstance().showWithDuration("保存失败", 0)
                        LogFacade.warnMessage("SharePictureAbility", "保存失败，图片被回收了")
                    }
                }
            }, 41)
            shareDialog.showWithParams(activity, 1000, null, null, 1009)
            LogUtils.logInfo("SharePictureAbility耗时", "出分享浮层" + System.currentTimeMillis())

        }

        private fun onSaveImageError(callback: (Map<String, Any?>) -> Unit) {
            callbackNullParam("save share image error", callback)
        }

        /**
         * 解析 base64 图片
         * @param base64 base64编码图片
         */
        @JvmStatic
        private fun decodeAndShowBitmap(
            base64: String?,
            shareAbility: SharePictureAbility,
            activity: Activity,
            callback: (Map<String, Any?>) -> Unit
        ) {
            var imageBytes: ByteArray? = null
            try {
                LogUtils.logInfo("SharePictureAbility耗时", "开始解析base64" + System.currentTimeMillis())
                // A null base64 throws here and is caught, leaving imageBytes null so the
                // decode-error path reports it.
                imageBytes = Base64Helper.decodeBase64FromList(base64!!)
                LogUtils.logInfo("SharePictureAbility耗时", "获得bytes数组" + System.currentTimeMillis())
            } catch (e: Exception) {
                LogUtils.logError("ScriptInterface", "decode base64 image error", e)
            }
            if (imageBytes == null) {
                // Errors from this background task go to the caller through the dispatcher's post,
                // not directly.
                TaskBridge.getDispatcher().post({ onDecodeError(callback) })
            } else {
                // decodeByteArray returns null for bytes that are not an image; saveBitmapAndShare
                // then reports a save error.
                val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                LogUtils.logInfo("SharePictureAbility耗时", "获得bitmap" + System.currentTimeMillis())
                shareAbility.saveBitmapAndShare(activity, bitmap, callback)
            }
        }
    }

    override fun handle(
        params: JSONObject,
        callback: (Map<String, Any?>) -> Unit,
        context: AbilityContext?
    ) {
        LogUtils.logInfo("SharePictureAbility耗时", "进入函数" + System.currentTimeMillis())
        val activity = (context?.context as? Activity)
        val url = params.optString("imgUrl")
        val base64 = params.optString("base64Image")
        // A finishing or destroyed activity cannot host a dialog, so the call stops with an error.
        if (activity?.isFinishing.isNotFalse || activity?.isDestroyed.isNotFalse) {
            callbackNullParam("empty context", callback)
            return
        }
        // optString yields an empty string for a missing key, so a request with neither field
        // fails here.
        if (url.isNullOrBlank() && base64.isNullOrBlank()) {
            callbackNullParam("empty url and empty base64", callback)
            return
        }
        // Any non-empty url takes this branch even when base64Image is also present; base64 is
        // used only when url is empty.
        if (!url.isNullOrEmpty()) {
            val dialog =
                PictureShareHelper.createPictureShareWithUrl(
                    activity, url, PictureShareHelper.ensureItem(null, url), url,
                    true
                )
            dialog?.showWithParams(activity, 1000, null, null, 1009)
        } else {
            activity?.let { shareBase64Image(it, base64, callback) }
        }
    }

    /**
     * 根据 base64 图片返回值操作设置
     * @param base64 base64 图片编码格式
     * @param callback 回调函数
     */
    fun shareBase64Image(
        activity: Activity,
        base64: String?,
        callback: (Map<String, Any?>) -> Unit
    ) {
        val shareAbility = this
        // Decoding may be heavy, so it runs in the background; this instance is captured so the
        // static helper can call back into saveBitmapAndShare.
        TaskBridge.getDispatcher().postToBackground({ decodeAndShowBitmap(base64, shareAbility, activity, callback) })
    }


    fun saveBitmapAndShare(
        activity: Activity,
        bitmap: Bitmap?,
        callback: (Map<String, Any?>) -> Unit
    ) {
        // A rapid repeat returns silently, without any callback.
        if (ClickThrottleUtils.isRapidClick()) return
        if (bitmap != null) {
            try {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    // Only the dialog display is moved to the main thread; the file write below
                    // continues on the current thread.
                    AppUtil.postToMainThread {
                        showShareDialog(activity, bitmap)
                    }
                    // The old file is cleared first so the path holds only this bitmap when the
                    // dialog's save option reads it.
                    FileUtil2.deleteRecursively(File(StoragePaths.SHARE_IMAGE_PATH), false)
                    ImageUtil.saveAsPng(bitmap, StoragePaths.SHARE_IMAGE_PATH, 100)
                }
                // Also reached when the activity is finishing, so that case shows nothing and
                // sends no error.
                return
            } catch (throwable: Throwable) {
                LogFacade.errorWithThrowable("Share", "saveBitmapAndShowShare Error:", throwable)
            }
        }
        // Reached only for a null bitmap or when showing or saving throws.
        TaskBridge.getDispatcher().post({ onSaveImageError(callback) })
    }
}
