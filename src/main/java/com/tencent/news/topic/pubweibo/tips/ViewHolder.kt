/*
 * Draws one row for a publish job: progress, cover, text, status and the buttons that fit the
 * job's state. It keeps the row current by observing the job's view model. The adapter calls bind,
 * which refills every view and rebinds the listeners unless the same job is still publishing at
 * unchanged progress. Observer callbacks only call refresh, which asks the adapter to rebind this
 * position. Every view model change therefore leads back into bind, with the job the adapter
 * holds.
 */
package com.tencent.news.topic.pubweibo.tips

import android.annotation.SuppressLint
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.model.IPublishContentJob
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.publish.PublishViewIds
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResDrawables
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.file.FileUtil2
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * Keeps its adapter so it can reach the lifecycle owner for observers, and so refresh can notify
 * the adapter that the item changed.
 */
class ViewHolder(val rootView: View, val adapter: PublishTipsAdapter) : RecyclerView.ViewHolder(rootView) {

    private lateinit var coverImage: RoundedAsyncImageView
    private lateinit var videoIcon: ImageView
    private lateinit var contentText: TextView
    private lateinit var retryButton: TextView
    private lateinit var detailButton: TextView
    private lateinit var cancelButton: TextView
    private lateinit var cancelFailureButton: TextView
    private lateinit var statusText: TextView
    private lateinit var progressText: TextView

    init {
        coverImage = rootView.findViewById(PublishViewIds.publishTipsCover)
        videoIcon = rootView.findViewById(ResIds.videoTypeIcon)
        contentText = rootView.findViewById(PublishViewIds.publishTipsContent)
        retryButton = rootView.findViewById(PublishViewIds.publishTipsRetry)
        detailButton = rootView.findViewById(PublishViewIds.publishTipsDetail)
        cancelButton = rootView.findViewById(PublishViewIds.publishTipsCancel)
        cancelFailureButton = rootView.findViewById(PublishViewIds.publishTipsCancelFailure)
        statusText = rootView.findViewById(PublishViewIds.publishTipsStatus)
        progressText = rootView.findViewById(PublishViewIds.publishTipsProgress)
    }

    /**
     * Last drawn job id and progress, with -1 meaning not publishing; bind compares against them
     * to skip redundant redraws.
     */
    private var jobId = ""
    private var progress = -1

    private var boundViewModel: SingleJobTipsViewModel? = null
    /**
     * Built once per holder so the same instances can later be removed from an old view model;
     * each ignores the value and triggers refresh.
     */
    private val visibleObserver = Observer<Boolean?> { onBooleanChanged(this, it) }
    private val progressObserver = Observer<Int?> { onIntegerChanged(this, it) }
    private val tipTextObserver = Observer<String?> { onStringChanged(this, it) }

    @SuppressLint("SetTextI18n")
    fun bind(job: IPublishContentJob, viewModel: SingleJobTipsViewModel) {
        // Non-publishing states give -1, so a failed job hides the progress text below; a job
        // publishing at 42 gives 42 and shows "42%".
        val progress = (job.publishStatus as? PublishingStatus)?.progress ?: -1
        // Nothing to redraw while the same job is still publishing at the same progress
        if (progress == this.progress && job.uniqueId == this.jobId && job.publishStatus is PublishingStatus) {
            return
        }
        // Reached for a new job, a changed progress or any non-publishing state, so a status
        // change on the same job always redraws.
        setReportInfo(job)
        jobId = job.uniqueId
        this.progress = progress
        // progress
        ViewUtils.setVisibleOrGone(progressText, progress >= 0)
        progressText.text = "$progress%"
        // cover image
        val img = job.img
        // Web URIs, as judged by StringUtil.isHttpUri, are loaded as they are; anything else, such
        // as a local path, becomes a file URL. A null img is parsed as an empty string.
        val url =
            if (StringUtil.isHttpUri(Uri.parse(img.orEmpty()))) img else FileUtil2.toFileUrl(
                img.orEmpty()
            )
        // The cover is hidden when img is null or empty, but setUrl still runs with the derived
        // url.
        ViewUtils.setVisibleOrGone(coverImage, img.isNullOrEmpty().not())
        coverImage.setUrl(url, ImageType.SMALL_IMAGE, ResDrawables.defaultSmallImage)
        // text content
        contentText.text = job.getUserInput(rootView.context)
        // LinkMovementMethod lets clickable spans in the user input respond to taps.
        contentText.movementMethod = LinkMovementMethod.getInstance()
        // job status
        statusText.text = job.publishStatus.text
        // Failed jobs use the failed-status theme attribute and all others the normal one,
        // resolved through SkinHelper.
        statusText.setTextColor(SkinHelper.getThemeColor(if (job.isFailed) AttrRes2.failedStatusColor else AttrRes2.normalStatusColor))
        // is video icon
        ViewUtils.setVisibleOrGone(videoIcon, job.isVideoType)
        bindListeners(job, viewModel)
    }

    /**
     * Each click lambda captures the job given to this bind, so listeners are replaced on every
     * redraw and always act on the current job.
     */
    private fun bindListeners(job: IPublishContentJob, viewModel: SingleJobTipsViewModel) {
        retryButton.setOnClickListener { view -> onRetryClick(job, view) }
        // By status, a failed job shows retry and cancel-failure, a publishing job shows cancel,
        // and a successful job shows detail; any other state shows none of the buttons.
        ViewUtils.setVisibleOrGone(retryButton, job.publishStatus is FailedStatus)
        cancelButton.setOnClickListener { view -> onCancelClick(job, view) }
        cancelFailureButton.setOnClickListener { view -> onCancelFailureClick(job, view) }
        ViewUtils.setVisibleOrGone(
            cancelButton,
            job.publishStatus is PublishingStatus
        )
        ViewUtils.setVisibleOrGone(
            cancelFailureButton,
            job.publishStatus is FailedStatus
        )
        detailButton.setOnClickListener { view -> onDetailClick(job, view) }
        ViewUtils.setVisibleOrGone(
            detailButton,
            job.publishStatus is PublishSuccessStatus
        )
        // Observers are moved to the new view model on the owner's lifecycle; every change of
        // visible, progress or tip text just asks the adapter to rebind this row.
        if (boundViewModel !== viewModel) {
            // Detach from the previous model first, or a recycled holder would keep refreshing for
            // a job it no longer shows.
            boundViewModel?.let {
                it.visible.removeObserver(visibleObserver)
                it.progress.removeObserver(progressObserver)
                it.tipText.removeObserver(tipTextObserver)
            }
            boundViewModel = viewModel
            // LiveData sends a value it already holds to a newly active observer, so registering
            // can itself trigger refresh.
            viewModel.visible.observe(adapter.lifecycleOwner, visibleObserver)
            viewModel.progress.observe(adapter.lifecycleOwner, progressObserver)
            viewModel.tipText.observe(adapter.lifecycleOwner, tipTextObserver)
        }
    }

    private fun refresh() {
        // RecyclerView throws if notifyItemChanged runs while it computes a layout or scrolls, so
        // changes arriving then are dropped and not deferred.
        if (adapter.recyclerView.isComputingLayout) {
            return
        }
        adapter.notifyItemChanged(adapterPosition)
    }

    /**
     * Tags each button with the same element id and a per-job unique id made of uniqueId plus a
     * suffix, so uniqueId "a1" gives "a1retry". setEnableExposure(false) is applied to each, and
     * pub_after_btn_type tells the buttons apart.
     */
    private fun setReportInfo(job: IPublishContentJob) {
        detailButton.reportExposure("em_pub_after_btn") {
            it.setEnableExposure(false)
            it.setUniqueId(job.uniqueId + "view")
            it.putParam("pub_after_btn_type", "view")
        }
        cancelButton.reportExposure("em_pub_after_btn") {
            it.setEnableExposure(false)
            it.setUniqueId(job.uniqueId + "cancel")
            it.putParam("pub_after_btn_type", "sending_cancel")
        }
        cancelFailureButton.reportExposure("em_pub_after_btn") {
            it.setEnableExposure(false)
            it.setUniqueId(job.uniqueId + "cancel_failure")
            it.putParam("pub_after_btn_type", "sending_failure_cancel")
        }
        retryButton.reportExposure("em_pub_after_btn") {
            it.setEnableExposure(false)
            it.setUniqueId(job.uniqueId + "retry")
            it.putParam("pub_after_btn_type", "retry")
        }
    }

    companion object {
        /**
         * Each click handler puts the job action between EventCollector's before-click and
         * after-click calls.
         */
        private fun onRetryClick(job: IPublishContentJob, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            job.retry()
            EventCollector.getInstance().onViewClicked(view)
        }

        private fun onCancelClick(job: IPublishContentJob, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            job.cancel()
            EventCollector.getInstance().onViewClicked(view)
        }

        /**
         * Calls the same job.cancel() as onCancelClick; only the button, and so its report params,
         * differ.
         */
        private fun onCancelFailureClick(job: IPublishContentJob, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            job.cancel()
            EventCollector.getInstance().onViewClicked(view)
        }

        private fun onDetailClick(job: IPublishContentJob, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            job.goDetail(view.context)
            EventCollector.getInstance().onViewClicked(view)
        }

        /**
         * The observed value is unused: refresh rebinds from the adapter's job, and bind reads
         * every state from the job, not from the model.
         */
        private fun onBooleanChanged(holder: ViewHolder, ignore: Boolean?) {
            holder.refresh()
        }

        private fun onIntegerChanged(holder: ViewHolder, ignore: Int?) {
            holder.refresh()
        }

        private fun onStringChanged(holder: ViewHolder, ignore: String?) {
            holder.refresh()
        }
    }
}
