/*
 * Shows a cube surprise task as a popup at the bottom of the screen. initViews finds the title,
 * subtitle and snack bar views and reports a one-time exposure. It then reads CubeSurpriseTaskData
 * from the arguments under "cube_surprise_task" and binds it, or dismisses the popup if the data
 * is missing. Tapping the snack bar closes the popup and routes to the data's scheme.
 */
package com.tencent.news.cubetask.surprise

import android.widget.TextView
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.biz.user.growth.GrowthDrawableIds
import com.tencent.news.biz.user.growth.GrowthViewIds
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.dialog.setFullWidthBottom
import com.tencent.news.extension.setTextOrHide
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.AttrRes2
import com.tencent.news.widget.nb.view.ShadowSnackBarAnimatorView
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import kotlin.jvm.JvmOverloads

class CubeSurpriseTaskPopView @JvmOverloads constructor() : BasePopDialogFragment() {

    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var snackBarView: ShadowSnackBarAnimatorView? = null

    override fun getContentLayoutId() = GrowthDrawableIds.cubeSurpriseTaskPopLayout

    override fun initViews() {
        super.initViews()
        titleView = mRootView.findViewById(GrowthViewIds.cubeSurpriseTitle)
        subtitleView = mRootView.findViewById(GrowthViewIds.cubeSurpriseSubtitle)
        snackBarView = mRootView.findViewById(GrowthViewIds.cubeSurpriseSnackBar)

        mRootView.reportExposureOnce("em_remind_bar", true) {
            it.putParam("bar_name", "watch_long")
        }

        // The views must already be looked up at this point, because bindData writes through the
        // nullable fields and silently skips any view that was not found.
        val data = arguments?.getParcelable<CubeSurpriseTaskData>("cube_surprise_task")
        if (data != null) {
            bindData(data)
        } else {
            dismissDialog()
        }
    }

    override fun onStart() {
        super.onStart()
        setFullWidthBottom()
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, and it is set after setFullWidthBottom so
        // this height is the last one applied.
        dialog?.window?.attributes?.height = -2
        dialog?.window?.setBackgroundDrawableResource(AttrRes2.popDialogBackground)
        dialog?.setCanceledOnTouchOutside(true)
    }

    private fun bindData(data: CubeSurpriseTaskData) {
        titleView?.setTextOrHide(data.title)
        subtitleView?.setTextOrHide(data.subtitle)

        // onViewClickedBefore and onViewClicked wrap the dismiss and navigation, so the click
        // reporting brackets the whole action.
        snackBarView?.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            dismissDialog()
            RouterFacade.requestFromString(requireContext(), data.scheme)
                    .navigate()
            EventCollector.getInstance().onViewClicked(it)
        }
    }

    override fun enableRealShow(): Boolean = true

    override fun isDialogShowing(): Boolean = true

}
