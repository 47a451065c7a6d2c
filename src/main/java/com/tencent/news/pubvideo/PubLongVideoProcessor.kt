/*
 * Coordinates publishing a long video in two stages: a plugin exporter produces the video file,
 * then an upload task sends it, and on a mobile network the user is asked to confirm first. Export
 * events arrive through the communicator built in initExportCallbacks and are posted to
 * SchedulerDispatch, where they update the ExportView and, once export completes, may start the
 * upload. Upload lifecycle callbacks then drive the view and the exportCompleted flag. The
 * uploading flag is shared across all these callbacks and records that the user accepted
 * mobile-network upload. Callers need initUploadLifecycle before any start or resume call, because
 * those force-unwrap uploadLifecycle, and restoreExporterId before initExportArea; release undoes
 * the registrations.
 */
package com.tencent.news.pubvideo

import android.content.Context
import android.os.Bundle
import com.tencent.highway.transaction.UploadProgressInfo
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginExportViewService
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginRuntimeService
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.getDouble
import com.tencent.news.extension.getString
import com.tencent.news.extension.isNotTrue
import com.tencent.news.videoupload.api.simpleupload.SimpleUploadVideoLifecycle
import com.tencent.news.videoupload.api.uploadvideo.UploadVideoResult
import com.tencent.news.videoupload.uploadvideo.SimpleUploadVideoTaskData
import com.tencent.renews.network.netstatus.NetStatusListener
import com.tencent.renews.network.netstatus.NetStatusManager
import com.tencent.renews.network.netstatus.NetworkStatus
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 发布长视频时的逻辑处理
 */
class PubLongVideoProcessor(val context: Context, val exportView: ExportView) {

    /**
     * Int.MAX_VALUE is the sentinel for no exporter: initExportArea and release skip all exporter
     * work while the id still holds it.
     */
    private var exporterId = Int.MAX_VALUE             //导出插件的ID
    private var uploading = AtomicBoolean(false)       //用户是否已确认在移动网络下上传
    private var exportCompleted = AtomicBoolean(false) //上传任务是否正在进行
    private var exportCommunicator: IPluginExportViewService.ICommunicator? = null
    private var exportResponse: IPluginRuntimeService.IReflectPluginRuntimeResponse? = null
    /**
     * Holds the name of the most recent exporter event; showBeforeUploadTip reads it so that it
     * starts the upload only when export has already finished.
     */
    private var lastEvent: String? = null

    /**
     * Built by initUploadLifecycle; every start and resume path force-unwraps it, so calling them
     * earlier throws NullPointerException.
     */
    private var uploadLifecycle: SimpleUploadVideoLifecycle? = null
    private var netStatusListener: NetStatusListener? = null


    /**
     * 开始上传，移动网络下未确认过时先弹框提示
     */
    fun startUpload() {
        // When the tip is shown, its confirm callback starts the upload itself, so this direct
        // start runs only when no prompt appeared.
        if (!promptNonWifiUpload()) {
            val uploadTask = buildUploadTaskData()
            VideoUploadHelper.startUploadTask(uploadTask, uploadLifecycle!!)
        }
    }

    /**
     * 弱网提示，如果ui未触发过上传则提示弱网上传，返回是否弹出了提示
     */
    private fun promptNonWifiUpload(): Boolean {
        // After the user confirms, uploading stays true and later calls go straight to the upload
        // without a prompt; cancel resets it, so the next call prompts again.
        val uploadNow = VideoUploadHelper.isMobileNetwork() && !uploading.get()
        if (uploadNow) {
            VideoUploadHelper.showUploadTip(context, VideoUploadHelper.UploadTipInfo.NON_WIFI_UPLOAD.msg, object : VideoUploadHelper.UploadTipCallback {
                override fun onConfirm() {
                    uploading.set(true)
                    val uploadTask = buildUploadTaskData()
                    VideoUploadHelper.startUploadTask(uploadTask, uploadLifecycle!!)
                }

                override fun onCancel() {
                    uploading.set(false)
                }
            })
        }
        return uploadNow
    }

    /**
     * 上传进行中则继续上传任务，否则重新开始上传
     */
    fun resumeUpload() {
        // exportCompleted is true only after onStart or a progress callback with no later stop,
        // failure or success, so the existing task is resumed; otherwise a fresh start goes
        // through the mobile-network prompt.
        if (exportCompleted.get()) {
            val uploadTask = buildUploadTaskData()
            VideoUploadHelper.resumeUploadTask(uploadTask, uploadLifecycle!!)
        } else {
            if (!promptNonWifiUpload()) {
                val uploadTask = buildUploadTaskData()
                VideoUploadHelper.startUploadTask(uploadTask, uploadLifecycle!!)
            }
        }
    }

    /**
     * 弱网环境下弱网上传提示
     */
    fun showBeforeUploadTip() {
        // On Wi-Fi nothing is shown and uploading is left alone; the onExportCompleted handler
        // then uploads by itself because the network is not mobile.
        if (VideoUploadHelper.isMobileNetwork()) {
            VideoUploadHelper.showUploadTip(context, VideoUploadHelper.UploadTipInfo.BEFORE_UPLOAD.msg, object : VideoUploadHelper.UploadTipCallback {
                override fun onConfirm() {
                    uploading.set(true)
                    // If export has not finished yet, confirming only sets uploading, and the
                    // onExportCompleted branch later sees the flag and uploads.
                    if ("onExportCompleted" == lastEvent) {
                        val uploadTask = buildUploadTaskData()
                        VideoUploadHelper.uploadAfterExport(uploadTask, uploadLifecycle!!)
                    }
                }

                override fun onCancel() {
                    uploading.set(false)
                }
            })
        }
    }

    /**
     * 注册视频导出
     */
    fun registerExporter() {
        VideoExportHelper.doExport(exporterId, exportCommunicator, exportResponse)
    }


    /**
     * 投稿之前关于网络的检测，如果弱网上传的情况是告知一下用户 或者 弹框
     */
    fun publishWithNetworkCheck(path: String, action: Runnable) {
        // hadUpload is null when findUploadTask returns no task for the path.
        val hadUpload: Boolean? = VideoUploadHelper.findUploadTask(path)?.hasUploadFinish()
        if (VideoUploadHelper.isMobileNetwork() && !uploading.get() && hadUpload.isNotTrue()) {
            VideoUploadHelper.showPublishTip(context, VideoUploadHelper.UploadTipInfo.NON_WIFI_PUBLISH.msg, object : VideoUploadHelper.UploadTipCallback {
                override fun onConfirm() {
                    uploading.set(true)
                    action.run()
                }

                // On cancel the action is never run, so the publish does not go ahead.
                override fun onCancel() {
                    uploading.set(false)
                }
            }, "取消")
        } else {
            action.run()
        }
    }

    private fun buildUploadTaskData(): SimpleUploadVideoTaskData {
        // Reads exportPath at call time, so it picks up the path replaced by the onExportCompleted
        // event.
        return VideoUploadHelper.buildTaskData(exportView.exportPath)
    }

    /**
     * 还原exporterId
     */
    fun restoreExporterId(savedInstanceState: Bundle?) {
        // A missing bundle and a missing key both fall back to the sentinel, meaning there is no
        // exporter to reconnect.
        exporterId = savedInstanceState?.getInt("exporter_id", Int.MAX_VALUE) ?: Int.MAX_VALUE

    }

    /**
     * 初始化导出进度区域的显示
     */
    fun initExportArea() {
        // The callbacks must exist before registerExporter, because it passes exportCommunicator
        // and exportResponse to the export helper.
        initExportCallbacks()
        // A restored id means an export may still be running, so the progress text is shown and
        // the exporter is re-registered with the new callbacks; otherwise the area shows the
        // completed state.
        if (exporterId != Int.MAX_VALUE) {
            exportView.setExportProgressText()
            VideoExportHelper.logError("initExportArea visibility$exporterId")
            registerExporter()
        } else {
            exportView.showExportCompleted()
            VideoExportHelper.logError("initExportArea gone")
        }

    }

    private fun initExportCallbacks() {
        exportCommunicator = object : IPluginExportViewService.ICommunicator {
            override fun accept(arg: Any?, eventName: String?, data: HashMap<String, Any>?) {
                if ("onExporting" == eventName) {
                    VideoExportHelper.logInfo("exportCommunicator accept $eventName")
                } else {
                    VideoExportHelper.logError("exportCommunicator accept $eventName")
                }
                // lastEvent is written before the post, so showBeforeUploadTip can see completion
                // even before the view has updated.
                lastEvent = eventName
                SchedulerDispatch.postNow {
                    when (eventName) {
                        //视频导出准备开始
                        "onExportStart" -> exportView.setExportProgressText()

                        //视频导出开始，观察进度
                        "onExporting" -> {
                            // The progress value is a fraction; for example, 0.456 becomes 45.6,
                            // which toInt truncates to 45, shown as "45%".
                            val percent = data.getDouble("progress") * 100
                            val progressText = percent.toInt().toString() + "%"
                            exportView.setExportProgressText(progressText, percent.toInt())
                        }

                        //导出完成 非移动网络或已确认时自动开始上传
                        "onExportCompleted" -> {
                            // Falls back to the current path when the event carries none, so later
                            // upload tasks are built for the exported file.
                            exportView.exportPath = data.getString("exportPath", exportView.exportPath)
                            exportView.showExportCompleted()
                            // Uploads automatically on a non-mobile network or after an earlier
                            // confirmation; otherwise the view shows the stopped state and waits
                            // for startUpload, resumeUpload or showBeforeUploadTip.
                            if (!VideoUploadHelper.isMobileNetwork() || uploading.get()) {
                                val uploadTask = buildUploadTaskData()
                                VideoUploadHelper.uploadAfterExport(uploadTask, uploadLifecycle!!)
                            } else {
                                exportView.showUploadStopped()
                            }
                        }

                        "onExportCancel",
                        "onExportError" -> exportView.hideExportArea()
                        else -> {
                        }
                    }
                }
            }

            override fun stringOnly(): Boolean {
                return false
            }

            override fun invoke(method: String?, args: java.util.HashMap<String, String>?, responses: IRuntimeService.IRuntimeResponse?): String? {
                return null
            }
        }

        exportResponse = object : IPluginRuntimeService.IReflectPluginRuntimeResponse {
            override fun onSuccess(bundle: Bundle?) {
                VideoExportHelper.logError("exportPluginResp onSuccess")
            }

            override fun onFail(type: String?, data: Throwable?) {
                VideoExportHelper.logError("exportPluginResp onFail $type")
                // Hiding the area is posted like the other view updates rather than done directly
                // inside the callback.
                SchedulerDispatch.postNow { exportView.hideExportArea() }
            }

            override fun onRawResponse(data: String?) {

            }
        }
    }


    /**
     * 初始化上传框状态监听，并注册网络状态监听
     */
    fun initUploadLifecycle() {
        uploadLifecycle = object : SimpleUploadVideoLifecycle {

            override fun onStart() {
                VideoUploadHelper.logInfo("enter onStart")
                // Set on start and progress and cleared on stop, failure and success, which lets
                // resumeUpload choose resume over restart.
                exportCompleted.set(true)
                SchedulerDispatch.postNow { exportView.setUploadProgress() }
            }

            override fun onStop() {
                VideoUploadHelper.logInfo("enter onStop")
                super.onStop()
                exportCompleted.set(false)
                SchedulerDispatch.postNow { exportView.showUploadStopped() }
            }

            override fun onGetTokenFail(path: String, retryMore: Int) {
                VideoUploadHelper.logInfo("enter onGetTokenFail $path $retryMore")
                exportCompleted.set(false)
                // Token failure, like upload failure, returns the view to the export-start state
                // rather than the stopped state.
                SchedulerDispatch.postNow { exportView.showExportStart() }
            }

            override fun onUploadFail(arg: String, errorCode: Int) {
                VideoUploadHelper.logInfo("enter onUploadFail $arg $errorCode")
                exportCompleted.set(false)
                SchedulerDispatch.postNow {
                    exportView.showExportStart()
                }
            }

            override fun onUploadProgress(curSize: Int, info: UploadProgressInfo?) {
                VideoUploadHelper.logDebug("onUploadProgress $curSize $info")
                exportCompleted.set(true)
                SchedulerDispatch.postNow { exportView.setUploadProgress(curSize, info) }
            }

            override fun onSuccess(result: UploadVideoResult) {
                VideoUploadHelper.logInfo("onUploadProgress onSuccess " + result.vid)
                exportCompleted.set(false)
                SchedulerDispatch.postNow { exportView.showUploadSuccess() }
            }
        }

        netStatusListener = NetStatusListener { old: NetworkStatus?, new: NetworkStatus? ->
            VideoUploadHelper.logInfo("netStatusChange old=$old new=$new")
            // Only a switch from a non-mobile to a mobile network with both statuses known counts;
            // mobile-to-mobile changes and a null side are ignored.
            if (old != null && new != null && !old.isMobile() && new.isMobile()) {
                // Acts only while an upload is running without prior consent: it stops the task
                // and asks again.
                if (!uploading.get() && exportCompleted.get()) {
                    VideoUploadHelper.findUploadTask(exportView.exportPath)?.stop()
                    // Runs after the task is stopped. Since uploading is false here, the non-WiFi tip
                    // is shown, and its confirm calls startUploadTask.
                    promptNonWifiUpload()
                }
            }
        }
        // The listener is kept in a field so that release can remove the same instance.
        NetStatusManager.getInstance().addNetStatusListener(netStatusListener)
    }

    /**
     * 移除导出器和网络监听，非编辑状态下停止并移除上传任务
     */
    fun release(isEdit: Boolean) {
        // Only an exporter whose id was restored is removed; the response callbacks just log the
        // outcome.
        if (exporterId != Int.MAX_VALUE) {
            VideoExportHelper.removeExporter(exporterId, object : IPluginRuntimeService.IReflectPluginRuntimeResponse {
                override fun onSuccess(bundle: Bundle?) {
                    VideoExportHelper.logError("remove exporter $exporterId success")
                }

                override fun onFail(type: String?, error: Throwable?) {
                    VideoExportHelper.logError("remove exporter $exporterId fail")
                }

                override fun onRawResponse(data: String?) {

                }
            })
        }
        NetStatusManager.getInstance().removeNetStatusListener(netStatusListener)
        // In edit mode the upload task for exportPath is left in place; otherwise it is stopped
        // and then removed from the helper.
        if (!isEdit) {
            VideoUploadHelper.findUploadTask(exportView.exportPath)?.stop()
            VideoUploadHelper.removeUploadTask(exportView.exportPath)
        }
    }

    companion object

    /**
     * 进度框状态显示功能抽象出来的接口
     */
    interface ExportView {
        /**
         * 设置导出进度的文字和百分比
         */
        fun setExportProgressText(text: String = "", percent: Int= 0)

        fun hideExportArea()

        fun showExportStart()

        fun showExportCompleted()

        fun showUploadSuccess()
        fun setUploadProgress(curSize: Int = 0, info: UploadProgressInfo? = null)
        fun showUploadStopped()
        /**
         * Read to build upload tasks and to find them for stop and removal, and overwritten when
         * export completes.
         */
        var exportPath :String
    }
}
