/*
 * Uploads the app's logs for diagnosis: it shows a progress dialog, compresses the log files
 * asynchronously, and then sends the compressed archive through TddiagSdk with a caller-given
 * description. Control flows from compressAndUpload through the compression callback, posted to
 * the main thread, into uploadLog, whose listener dismisses the dialog. The dialog field is shared
 * by every step and is built lazily once per helper. The callback runs only after a successful
 * upload; an empty log set, a compression error or an upload failure dismisses the dialog and
 * shows a toast instead.
 */
package com.tencent.news.ui.utils

import android.app.ProgressDialog
import android.content.Context
import com.tencent.news.log.LogFacade
import com.tencent.news.log.LogFileUtil
import com.tencent.news.res.ResourceIdSubset
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.log.LogConfig
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportProgressDialog
import com.tencent.tddiag.TddiagSdk
import com.tencent.tddiag.UploadTaskBuilder
import com.tencent.tddiag.protocol.UploadListener
import java.io.File

/**
 * 日志上传 Helper，封装压缩和上传流程
 */
class LogUploadHelper {

    /**
     * Used as the log tag for upload events through getTag.
     */
    private var tag = "BuglyHelper"
    /**
     * Created on the first showProgress and reused afterwards, so it stays bound to the first
     * context passed in.
     */
    private var progressDialog: ProgressDialog? = null

    init {
        // Starts diagnostics setup when the helper is constructed, ahead of any upload.
        if (!DiagnoseInitTask.isInitialized()) {
            DiagnoseInitTask.ensureStarted()
        }
    }

    fun compressAndUpload(
        callback: Function0<kotlin.Unit>,
        descr: String,
        context: Context
    ) {
        showProgress(context)
        LogFileUtil.compressLogFileAsync(object : LogFileUtil.LogFileCallback {
            override fun onCompressed() {
                // Every compression outcome is posted to the main thread, because it touches the
                // dialog or toasts, which Android requires on the UI thread.
                AppUtil.postToMainThread(kotlinx.coroutines.Runnable {
                    uploadLog(callback, descr)
                })
            }

            // With no logs to share, the dialog is dismissed and the callback is never invoked.
            override fun onNoLogFiles() {
                AppUtil.postToMainThread(kotlinx.coroutines.Runnable {
                    hideProgress()
                    ToastHelper2.getInstance().showShort("无日志可共享")
                })
            }

            override fun onCompressError() {
                AppUtil.postToMainThread(kotlinx.coroutines.Runnable {
                    hideProgress()
                    ToastHelper2.getInstance().showShort("log文件压缩失败")
                })
            }
        }, Int.MAX_VALUE, false, LogConfig(), null)
    }

    fun showProgress(context: Context) {
        if (progressDialog == null) {
            progressDialog = ReportProgressDialog(context, ResourceIdSubset.KmmCustomProgressDialog).apply {
                setMessage("正在上传日志，请稍候...")
                setIndeterminate(true)
                setCancelable(true)
            }
        }
        // show() is called on every request, including when the dialog is reused.
        progressDialog?.show()
    }

    fun hideProgress() {
        progressDialog?.dismiss()
    }

    fun uploadLog(callback: Function0<kotlin.Unit>, descr: String) {
        // Reads the archive that the compression step produced, since this is reached from
        // onCompressed.
        val file = LogFileUtil.getCompressedLogFile()
        val attachments = mutableListOf<File>().apply { add(file) }
        TddiagSdk.upload(
            UploadTaskBuilder(descr)
                .setExtraFiles(attachments)
                .setSizeLimit(Long.MAX_VALUE)
                .setListener(object : UploadListener {
                    override fun onSuccess() {
                        LogFacade.warnMessage(getTag(), "upload success")
                        // The dialog is dismissed before the callback runs.
                        hideProgress()
                        callback.invoke()
                    }

                    override fun onStart() {
                        LogFacade.warnMessage(getTag(), "upload onStart")
                    }

                    override fun onFailure(p0: Int) {
                        // On failure the callback is skipped, and only a toast and a log line
                        // report the error.
                        hideProgress()
                        LogFacade.warnMessage(getTag(), "upload fail:$p0")
                        ToastHelper2.getInstance().showShort("log文件上传失败")
                    }

                    // Progress is ignored because the dialog is indeterminate.
                    override fun onProgress(p0: Int) {
                    }
                }, false)
        )
    }

    fun getTag(): String = tag // Accessible from outside
}
