/*
 * Shows a cancelable pop dialog built from WeiboLayoutIds.layoutG. Its static helpers decide
 * whether to show it by checking a device-frequency record under "comment_env_tip" together with a
 * remote switch. clearTip adds to that same record.
 */
package com.tencent.news.ui.dialog

import android.content.DialogInterface
import com.tencent.news.biz.weibo.WeiboLayoutIds
import com.tencent.news.dialog.CommonPopDialogFragment
import com.tencent.news.dialog.model.PopDialogListenerViewModel

/**
 * 评论氛围引导弹窗
 */
class CommentEnvTipDialog: CommonPopDialogFragment() {

    companion object {

        /**
         * Returns true only while the "comment_env_tip" record is not exceeded and the remote
         * switch is on.
         */
        @JvmStatic
        fun shouldShowTip() = !getLimitConfig().isExceeded("comment_env_tip") && isCommentEnvEnabled()

        @JvmStatic
        fun create(viewModel: PopDialogListenerViewModel): CommentEnvTipDialog {
            // Binds the view model before the fragment is returned, so callers should get
            // instances through create.
            return CommentEnvTipDialog().apply { bindViewModel(viewModel) }
        }

        @JvmStatic
        fun clearTip() {
            getLimitConfig().record("comment_env_tip")
        }

        @JvmStatic
        private fun handleCancel(dialog: CommentEnvTipDialog, di: DialogInterface) {
            dialog.mDialogClickListener?.onDialogShow(dialog)
        }
    }

    override fun getContentLayoutId() = WeiboLayoutIds.layoutG

    override fun initViews() {
        super.initViews()
        // Sets cancelability on both the fragment and its dialog, so the back key and outside taps
        // cancel it.
        isCancelable = true
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun addListeners() {
        super.addListeners()
        // Setting this on the dialog replaces any cancel listener the base class set earlier.
        dialog?.setOnCancelListener(DialogInterface.OnCancelListener { di -> handleCancel(this, di) })
    }
}
