/*
 * Shows a confirmation sheet at the bottom of the screen for leaving multi-view playback.
 * initViews makes cancel only dismiss the dialog, and makes confirm run the caller's callback and
 * then dismiss it. Both clicks are wrapped in EventCollector before and after reporting. onStart
 * sets the window to full width and content height, pins it to the bottom and applies the
 * bottom-dialog animation. If no callback has been set, confirm behaves like cancel.
 */
package com.tencent.ilive.roomviewpagercomponent_interface

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.res.ResourceIdSubset
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 退出多画面播放确认弹窗。
 */
class ExitMultiPlayDialog : BasePopDialogFragment() {

    private val viewCache = mutableMapOf<Int, View>()

    private var dismissCallback: (() -> Unit)? = null

    override fun initViews() {
        super.initViews()
        mRootView.findViewById<View>(InterfaceViewIds.cancelButton).setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            dismissDialog()
            EventCollector.getInstance().onViewClicked(view)
        }
        mRootView.findViewById<View>(InterfaceViewIds.confirmButton).setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            // The callback runs before dismissDialog, while the dialog is still showing.
            dismissCallback?.invoke()
            dismissDialog()
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    override fun onStart() {
        super.onStart()
        // The window is null until the dialog exists, and then this block is skipped.
        dialog?.window?.let {
            val windowParams = it.attributes
            windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            windowParams.gravity = Gravity.BOTTOM
            it.attributes = windowParams
            it.setWindowAnimations(ResourceIdSubset.bottomDialogAnimation)
        }
    }

    fun setDismissCallback(callback: (() -> Unit)?) {
        dismissCallback = callback
    }

    override fun getContentLayoutId(): Int {
        return InterfaceLayouts.exitMultiPlayDialog
    }

    override fun enableRealShow(): Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    private fun clearViewCache() {
        viewCache.clear()
    }
}
