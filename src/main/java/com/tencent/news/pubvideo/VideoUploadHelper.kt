package com.tencent.news.pubvideo

import android.app.AlertDialog
import android.content.Context
import com.tencent.news.model.PublishData
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.pubarticle.impl.PublishLog
import com.tencent.news.res.ResourceIdSubset
import com.tencent.news.utils.file.FileUtil2
import com.tencent.news.videoupload.api.simpleupload.SimpleUploadVideoLifecycle
import com.tencent.news.videoupload.uploadvideo.SimpleUploadVideoTaskData
import com.tencent.renews.network.netstatus.NetStatusHelper
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps one long-video upload task per local video path, so an upload started while editing is
 * resumed or reused when the video is published, and asks before uploading on a mobile network.
 */
object VideoUploadHelper {

    private const val TAG = "VideoUploadHelper"

    private val uploadTasks = ConcurrentHashMap<String, LongVideoUploadTask>()

    /**
     * 上传提示文案
     */
    enum class UploadTipInfo(val msg: String) {
        NON_WIFI_UPLOAD("当前为移动网络，继续上传将消耗流量"),
        BEFORE_UPLOAD("当前为移动网络，视频导出后将使用流量上传"),
        NON_WIFI_PUBLISH("当前为移动网络，发布视频将消耗流量"),
    }

    interface UploadTipCallback {
        fun onConfirm()

        fun onCancel()
    }

    /**
     * Starts from no held task: uploads of an earlier run are not carried over.
     */
    @JvmStatic
    fun init() {
        uploadTasks.values.forEach { it.stop() }
        uploadTasks.clear()
    }

    fun isMobileNetwork(): Boolean = NetStatusHelper.isMobile()

    fun buildTaskData(path: String): SimpleUploadVideoTaskData {
        return SimpleUploadVideoTaskData().apply {
            filePath = path
            title = "examplenews"
            uin = "YOUR_APP_ID"
            vUid = UserInfoManager.getGuestInfo()?.vUID ?: 0L
            taskType = "tnews_creation"
            tokenType = "tnews_creation"
        }
    }

    fun findUploadTask(path: String): LongVideoUploadTask? = uploadTasks[path]

    fun removeUploadTask(path: String) {
        uploadTasks.remove(path)
    }

    /**
     * Starts the held task of the path again (it keeps a token it already got), or a new one.
     */
    fun startUploadTask(taskData: SimpleUploadVideoTaskData, lifecycle: SimpleUploadVideoLifecycle) {
        val task = uploadTasks[taskData.filePath]
        if (task == null) {
            runNewTask(taskData, lifecycle)
            return
        }
        logInfo("startUploadTask again ${taskData.filePath}")
        task.callback = lifecycle
        task.run()
    }

    /**
     * Hands the held task the new lifecycle and runs it only if its upload is not going on.
     */
    fun resumeUploadTask(taskData: SimpleUploadVideoTaskData, lifecycle: SimpleUploadVideoLifecycle) {
        val task = uploadTasks[taskData.filePath]
        if (task == null) {
            runNewTask(taskData, lifecycle)
            return
        }
        task.callback = lifecycle
        if (!task.isUploadTaskRunning() && !task.hasUploadFinish()) {
            task.run()
        }
    }

    /**
     * The export wrote a new file at the path, so a task held for it is dropped.
     */
    fun uploadAfterExport(taskData: SimpleUploadVideoTaskData, lifecycle: SimpleUploadVideoLifecycle) {
        uploadTasks.remove(taskData.filePath)?.stop()
        runNewTask(taskData, lifecycle)
    }

    /**
     * Publishing reuses the upload of the same video: a finished one answers at once, a running
     * one reports to lifecycle.
     */
    @JvmStatic
    fun uploadVideo(publishData: PublishData, lifecycle: SimpleUploadVideoLifecycle) {
        val path = publishData.videoLocalPath
        val task = uploadTasks[path]
        if (task != null && task.hasUploadFinish()) {
            logInfo("uploadVideo already uploaded $path")
            lifecycle.onSuccess(task.getTaskData().uploadVideoResult)
            return
        }
        resumeUploadTask(buildTaskData(path), lifecycle)
    }

    @JvmStatic
    fun deleteLocalVideo(path: String?) {
        if (path.isNullOrEmpty()) {
            return
        }
        uploadTasks.remove(path)?.stop()
        FileUtil2.deleteFile(path)
    }

    private fun runNewTask(taskData: SimpleUploadVideoTaskData, lifecycle: SimpleUploadVideoLifecycle) {
        val task = LongVideoUploadTask(taskData, lifecycle)
        uploadTasks[taskData.filePath] = task
        task.run()
    }

    fun showUploadTip(context: Context, msg: String, callback: UploadTipCallback) {
        showTip(context, msg, callback, "继续上传", "暂不上传")
    }

    fun showPublishTip(context: Context, msg: String, callback: UploadTipCallback, cancelText: String) {
        showTip(context, msg, callback, "继续发布", cancelText)
    }

    private fun showTip(context: Context, msg: String, callback: UploadTipCallback, confirmText: String, cancelText: String) {
        AlertDialog.Builder(context, ResourceIdSubset.pubDialogTheme)
            .setMessage(msg)
            .setCancelable(false)
            .setNegativeButton(cancelText) { dialog, _ ->
                dialog.dismiss()
                callback.onCancel()
            }
            .setPositiveButton(confirmText) { dialog, _ ->
                dialog.dismiss()
                callback.onConfirm()
            }
            .show()
    }

    fun log(msg: String) {
        logInfo(msg)
    }

    fun logInfo(msg: String) {
        PublishLog.logInfo(TAG, msg)
    }

    fun logDebug(msg: String) {
        PublishLog.logDebug(TAG, msg)
    }
}
