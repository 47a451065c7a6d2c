/*
 * A full-screen loading popup that cannot be cancelled, with its tip text set through setMessage
 * before it is shown. ColumnLoadingDialogs creates it and closes it through the popup manager.
 */
package com.tencent.news.column.helper

import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.helper.LoadingViewHolder
import com.tencent.news.vip.VipResIdsC

/**
 * 全屏 loading
 */
class FullScreenLoadingDialog : BasePopDialogFragment() {

    private var message: String? = null
    private var loadingView: LoadingViewHolder? = null

    override fun getContentLayoutId() = VipResIdsC.fullScreenLoadingLayout

    override fun enableRealShow() = true
    override fun enableFullScreenMode() = true

    override fun initViews() {
        // Neither outside taps nor the back key close it, so only dismissDialog or the popup
        // manager can.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        loadingView = LoadingViewHolder(mRootView)
    }

    override fun bindData() {
        // A null message leaves the layout's own tip text in place.
        message?.let { loadingView?.setTipText(it) }
        loadingView?.updateLoadingState(0)
    }

    override fun dismissDialog() {
        // Allowing state loss avoids an exception when dismissal happens after the host has saved
        // its state.
        dismissAllowingStateLoss()
    }

    fun setMessage(message: String?) {
        this.message = message
    }
}
