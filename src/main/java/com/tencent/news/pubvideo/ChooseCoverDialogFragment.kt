/*
 * Dialog for picking a video cover, with an optional frame-drawing entry, a done button and a
 * close button. The owner passes click handlers through setClickListeners and gives the callback
 * from getDownloadListener to a resource download. That callback shows the loading views and
 * progress while the download runs, and dismisses the dialog on success or failure.
 */
package com.tencent.news.pubvideo

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.tencent.news.album.api.AlbumApi
import com.tencent.news.publish.PublishStringIds
import com.tencent.news.publish.PublishViewIds
import com.tencent.news.qnrouter.service.Consumer
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.replugin.util.TNRepluginUtil
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIdSubset
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXDialogFragment
import com.tencent.tndownload.DownloadInfo

/**
 * 封面图选择弹框
 */
class ChooseCoverDialogFragment(
    /**是否显示画面绘制*/
    private val showFrameDraw: Boolean = true
) : ReportAndroidXDialogFragment() {

    /**
     * Read only inside onCreateDialog, so setClickListeners must run before the dialog is built; a
     * later call does not reach the buttons already bound, and a null value leaves a button with
     * no handler.
     */
    private var frameClickListener: View.OnClickListener? = null
    private var doneClickListener: View.OnClickListener? = null

    /**
     * Assigned in onCreateDialog; until then the download callbacks' safe calls leave these views
     * untouched.
     */
    private var statusText: TextView? = null
    private var progressBar: ProgressBar? = null

    private val downloadListener: TNRepluginUtil.DownloadCallback = DownloadCallback()
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = ReportDialog(
            requireActivity(),
            ResourceIdSubset.dialogTheme
        )

        dialog.setContentView(PublishStringIds.chooseCoverLayout)

        dialog.setCanceledOnTouchOutside(true)

        dialog.window?.run {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            setBackgroundDrawableResource(android.R.color.transparent)

            val padding = DimenUtils.getDimenPixelSize(ResourceIds.dialogPaddingDimen)

            // Insets the content from the left, right and bottom edges by the dialog padding
            // dimension, with no top inset.
            decorView.setPadding(
                padding,
                0,
                padding,
                padding
            )
        }

        val root = dialog.findViewById<View>(PublishViewIds.coverDialogRoot)

        statusText = dialog.findViewById(PublishViewIds.loadingText)

        progressBar = dialog.findViewById(PublishViewIds.loadingProgress)

        /*Frame*/
        root.findViewById<View>(PublishViewIds.frameDrawButton).apply {
            // With showFrameDraw false, both the button and its frame container are set to GONE,
            // so they take no space in the layout.
            visibility = if (showFrameDraw) View.VISIBLE else View.GONE
            setOnClickListener(frameClickListener)
        }

        root.findViewById<View>(ResIds.frameContainer).apply {
            visibility = if (showFrameDraw) View.VISIBLE else View.GONE
        }

        root.findViewById<View>(PublishViewIds.doneButton).apply {
            setOnClickListener(doneClickListener)
        }

        root.findViewById<View>(ResIds.closeButton).apply {
            setOnClickListener(::dismissOnClick)
        }

        return dialog
    }

    fun getDownloadListener(): TNRepluginUtil.DownloadCallback? {
        return downloadListener
    }

    fun setClickListeners(frameListener: View.OnClickListener, doneListener: View.OnClickListener) {
        this.frameClickListener = frameListener
        this.doneClickListener = doneListener
    }

    /**
     * Reports the click to EventCollector in two calls placed before and after the dismiss.
     */
    private fun dismissOnClick(v: View) {
        EventCollector.getInstance().onViewClickedBefore(v)
        dismiss()
        EventCollector.getInstance().onViewClicked(v)
    }

    /*
    下载res，展示progress
     */
    private inner class DownloadCallback : TNRepluginUtil.DownloadCallback() {
        override fun onSuccess() {
            showLoading(false)
            dismiss()
        }

        /**
         * Failure is handled the same way as success: the loading views are hidden and the dialog
         * closes, and the reason is not used.
         */
        override fun onFail(reason: String?) {
            showLoading(false)
            dismiss()

        }

        override fun onDownloading(time: Long, info: DownloadInfo?) {
            super.onDownloading(time, info)
            if (info != null) {
                // Progress is only pushed when the total size is positive, so a zero or unknown
                // size leaves the loading views as they were.
                if (info.totalSize > 0L) {
                    showLoading(true)
                    // showLoading(true) runs on every such update, and the bar value comes from
                    // AlbumApi, reached through Services.
                    Services.callMayNull(AlbumApi::class.java, ProgressConsumer(this@ChooseCoverDialogFragment, time, info))

                }
            }
        }

        private inner class ProgressConsumer(private val fragment: ChooseCoverDialogFragment, private val time: Long, private val info: DownloadInfo) : Consumer<AlbumApi> {
            override fun apply(album: AlbumApi) {
                updateProgress(album)
            }

            private fun updateProgress(album: AlbumApi) {
                // Sets the bar to whatever compareTimes returns for this update's time and total
                // size.
                fragment.progressBar?.progress = album.compareTimes(time, info.totalSize)
            }

        }

        private fun showLoading(loading: Boolean) {
            statusText?.visibility = if (loading) View.VISIBLE else View.GONE
            progressBar?.visibility = if (loading) View.VISIBLE else View.GONE
        }

    }
}
