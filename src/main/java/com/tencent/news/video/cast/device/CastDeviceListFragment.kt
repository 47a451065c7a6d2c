/*
 * Full-width bottom dialog that holds the cast device panel and lets suspending callers wait on
 * its lifecycle. startCast shows the dialog and suspends until initViews has run or the dialog is
 * dismissed. isCastSupported suspends while the dialog is showing. initViews and onDismiss resume
 * these waits through two single continuation fields and then clear them.
 */
package com.tencent.news.video.cast.device

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.dialog.setFullWidthBottom
import com.tencent.news.dialog.showDialog
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.res.ResColors
import com.tencent.news.skin.SkinHelper
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CastDeviceListFragment : BasePopDialogFragment(), CastDialog {

    /**
     * Holds the startCast caller; whichever of initViews and onDismiss runs first resumes it and
     * clears the field.
     */
    private var showContinuation: Continuation<Unit>? = null

    /**
     * Holds the isCastSupported caller until dismissal; a new call replaces any waiter already
     * stored here.
     */
    private var dismissContinuation: Continuation<Boolean>? = null

    override fun getContentLayoutId() = VideoResIds.castDeviceListLayout

    override fun inflateView(inflater: LayoutInflater?, container: ViewGroup?): View {
        return LayoutInflater.from(safeContext).inflate(
            VideoResIds.castDeviceListLayout,
            container,
            false
        )
    }

    /**
     * Each call builds a new CastDeviceSection that fills the width and wraps its content height.
     */
    override fun getDevicePanel(): CastDevicePanel {
        val castDeviceListView = CastDeviceSection(safeContext)
        castDeviceListView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return castDeviceListView
    }

    override fun initViews() {
        val topImageView = mRootView.findViewById<AsyncImageView>(VideoResourceIds.castPanelTopImage)
        val defaultColor = ResColors.imagePlaceholderColor
        SkinHelper.loadImageWithDefault(
            topImageView,
            "https://static.example/commonfile/20230324151253/cast_panel_top_image.png",
            "https://static.example/commonfile/20230324162153/cast_panel_top_image_night.png",
            defaultColor
        )

        val bottomImageView = mRootView.findViewById<AsyncImageView>(VideoResourceIds.castPanelBottomImage)
        SkinHelper.loadImageWithDefault(
            bottomImageView,
            "https://static.example/commonfile/20230419190556/cast_panel_bottom_image.png",
            "https://static.example/commonfile/20230419190556/cast_panel_bottom_image_night.png",
            defaultColor
        )

        // A click on the root view itself dismisses the dialog.
        mRootView.setOnClickListener { onCloseClick(this, it) }
        // The views now exist, so a pending startCast caller resumes here.
        resumeShowWaiters()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Both waiters are resumed on dismissal, so a dismissal that comes before initViews still
        // releases startCast.
        resumeShowWaiters()
        resumeDismissWaiters()
    }

    override fun onStart() {
        super.onStart()
        setFullWidthBottom()
    }

    /**
     * Returns immediately when the dialog is not showing, otherwise suspends until it is dismissed.
     */
    override suspend fun isCastSupported(): Boolean {
        // If the dialog is not showing this returns true at once; otherwise resumeDismissWaiters
        // resumes it with true.
        if (!isDialogShowing()) {
            return true
        }
        return suspendCoroutine { dismissContinuation = it }
    }

    private fun resumeDismissWaiters() {
        // Clearing the field after resuming stops a later dismissal from resuming the same
        // continuation a second time, which would throw.
        dismissContinuation?.resume(true)
        dismissContinuation = null
    }

    private fun resumeShowWaiters() {
        showContinuation?.resume(Unit)
        showContinuation = null
    }

    override fun dismissPanel() {
        dismiss()
    }

    override fun onClose() {
        dismiss()
    }

    override suspend fun startCast(context: Context) {
        // The continuation is stored before showDialog, so it is already in place whenever
        // initViews or onDismiss runs.
        suspendCoroutine<Unit> {
            this.showContinuation = it
            showDialog(context, 999)
        }
    }

    override fun getRootView(): View {
        return mRootView
    }

    override fun enableRealShow() = true

    private val safeContext: Context
        get() {
            // If mContext yields null this falls back to requireContext, which throws when the
            // fragment is not attached.
            return mContext.get() ?: requireContext()
        }

    companion object {
        private fun onCloseClick(fragment: CastDeviceListFragment, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            fragment.dismiss()
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
