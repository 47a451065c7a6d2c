/*
 * Shows a bottom-anchored popup with a QR code for login through WxQrcodeLoginManager and reports
 * the outcome to a caller-supplied listener. The companion show method builds the fragment and
 * hands it to showDialog. bindData calls loadQrcode, which resets the views to a loading state and
 * registers a callback. Each callback result toggles which of the code, retry, success and QQ
 * areas are visible. The retry area reloads the code, the close buttons end with onExit, the QQ
 * area ends with onCancel, and a received auth code ends with onLoginSuccess.
 */
package com.tencent.news.login.module.dialog

import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager
import com.tencent.news.dialog.setFullWidthBottom
import com.tencent.news.extension.setTextSizePx
import com.tencent.news.login.module.LoginLayoutResIds
import com.tencent.news.login.module.LoginViewResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.res.ResIds
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.wxapi.WxQrcodeLoginManager

class QrcodeLoginDialogFragment : BasePopDialogFragment() {
    companion object {
        fun show(
            context: Context,
            hideQq: Boolean,
            listener: LoginResultListener
        ) {
            // The listener and the QQ-hiding flag are set on the new instance before showDialog is
            // called.
            QrcodeLoginDialogFragment().also {
                it.listener = listener
                it.hideQqLogin = hideQq
            }.showDialog(context, PopDialogItem.Builder(context).build(), PopupManager(context))
        }
    }

    interface LoginResultListener {
        fun onLoginSuccess(code: String)
        fun onCancel()
        fun onExit()
    }

    /**
     * Every call goes through a safe call, so with no listener the dialog still dismisses but
     * nobody is told.
     */
    private var listener: LoginResultListener? = null
    private var hideQqLogin = false

    /**
     * Each lazy view calls findViewById on mRootView at first access, so none may be read before
     * the root view exists.
     */
    private val wxQrCodeIv by lazy {
        mRootView.findViewById<ImageView>(LoginViewResIds.wx_qrcode_iv)
    }
    private val wxQrCodeArea by lazy {
        mRootView.findViewById<View>(LoginViewResIds.wx_qrcode_area)
    }
    private val wxQrCodeRetryArea by lazy {
        mRootView.findViewById<View>(LoginViewResIds.wx_qrcode_retry_area)
    }
    private val wxQrCodeSuccessArea by lazy {
        mRootView.findViewById<View>(LoginViewResIds.wx_qrcode_success_area)
    }
    private val qqloginArea by lazy {
        mRootView.findViewById<View>(LoginViewResIds.qq_login_area)
    }
    private val qrLoadingTv by lazy {
        mRootView.findViewById<TextView>(LoginViewResIds.qr_loading_tv)
    }
    private val qrcodeQQIcon by lazy {
        mRootView.findViewById<TextView>(LoginViewResIds.qrcode_qq_icon)
    }

    override fun getContentLayoutId(): Int {
        return LoginLayoutResIds.dialog_qrcode_login
    }

    override fun initViews() {
        // Switching to QQ counts as a cancel, not an exit, and the listener hears it before the
        // dialog is dismissed.
        qqloginArea.setOnClickListener {
            listener?.onCancel()
            dismissDialog()
        }
        mRootView.findViewById<View>(ResIds.qrcode_close_btn).setOnClickListener {
            closeWithExit()
        }
        mRootView.findViewById<View>(ResIds.qrcode_close_btn_b).setOnClickListener {
            closeWithExit()
        }
        wxQrCodeRetryArea.setOnClickListener {
            loadQrcode()
        }
        qrcodeQQIcon.setTextSizePx(DimenUtils.getDimenPx(ResourceIds.D33))
        qqloginArea.reportExposureOnce("em_switch_qq_btn", true)
        mRootView.reportExposureOnce("em_window_scan_code", true)
    }

    override fun onStart() {
        super.onStart()
        setFullWidthBottom(this)
    }

    /**
     * dismissAllowingStateLoss does not throw when the fragment state has already been saved, so
     * late callbacks can still close the dialog.
     */
    override fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    /**
     * The dialog is dismissed first, then the listener learns of the exit.
     */
    private fun closeWithExit() {
        dismissDialog()
        listener?.onExit()
    }

    /**
     * Each call registers a new callback, so every retry starts a fresh request from the loading
     * state.
     */
    private fun loadQrcode() {
        refreshQqLoginArea()
        ViewUtils.setVisibleOrGone(wxQrCodeArea, true)
        ViewUtils.setVisibleOrGone(wxQrCodeRetryArea, false)
        ViewUtils.setVisibleOrGone(qrLoadingTv, true)
        ViewUtils.setVisibleOrGone(wxQrCodeSuccessArea, false)
        WxQrcodeLoginManager.requestSignInfo(object : WxQrcodeLoginManager.LoginCallback {
            override fun onQrcodeImage(bytes: ByteArray) {
                ViewUtils.setVisibleOrGone(qrLoadingTv, false)
                ViewUtils.setVisibleOrGone(wxQrCodeRetryArea, false)
                // decodeByteArray returns null for bytes it cannot decode, and the image view is
                // then left empty.
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                wxQrCodeIv.setImageBitmap(bitmap)
            }

            override fun onLoginFailed() {
                ViewUtils.setVisibleOrGone(qrLoadingTv, false)
                ViewUtils.setVisibleOrGone(wxQrCodeSuccessArea, false)
                ViewUtils.setVisibleOrGone(wxQrCodeRetryArea, true)
                refreshQqLoginArea()
            }

            // Unlike onLoginFailed, this also shows wxQrCodeArea again, which onQrcodeScanned
            // hides.
            override fun onAuthError(errCode: Int) {
                ViewUtils.setVisibleOrGone(qrLoadingTv, false)
                ViewUtils.setVisibleOrGone(wxQrCodeSuccessArea, false)
                ViewUtils.setVisibleOrGone(wxQrCodeArea, true)
                ViewUtils.setVisibleOrGone(wxQrCodeRetryArea, true)
                refreshQqLoginArea()
            }

            // The QQ area is hidden here whatever hideQqLogin says, and only the failure callbacks
            // restore it through refreshQqLoginArea.
            override fun onQrcodeScanned() {
                ViewUtils.setVisibleOrGone(qrLoadingTv, false)
                ViewUtils.setVisibleOrGone(wxQrCodeRetryArea, false)
                ViewUtils.setVisibleOrGone(wxQrCodeSuccessArea, true)
                ViewUtils.setVisibleOrGone(wxQrCodeArea, false)
                ViewUtils.setVisibleOrGone(qqloginArea, false)
            }

            override fun onAuthCode(code: String) {
                // The code reaches the listener before the dialog is dismissed.
                listener?.onLoginSuccess(code)
                dismissDialog()
            }
        })
    }

    override fun bindData() {
        loadQrcode()
    }

    // The QQ login entry is shown unless the caller asked to hide it.
    private fun refreshQqLoginArea() {
        ViewUtils.setVisibleOrGone(qqloginArea, !hideQqLogin)
    }

    override fun enableRealShow(): Boolean {
        return true
    }
}
