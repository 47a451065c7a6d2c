package com.tencent.news.ui.my

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.news.R
import com.tencent.news.autoreport.reportViewClick
import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainContext
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.res.ResourceIdSubset

/**
 * 登录态过期底部弹框：提示某一登录方式（QQ、微信、手机号）已过期，可继续用该方式重新登录，或取消。
 *
 * 由路由链（重新授权拦截）弹出时，选择结果写入路由请求的 extras 后继续该链：LoginActivity 读
 * isFromLoginExpireDialog / loginType 直接登录，读 isLoginCancel 转交取消并关闭。
 * 没有路由链时，重新登录交给 snsLogoutClickListener（启动被拦下的登录页）。
 */
class LoginExpiredBottomDialog(
    val loginExpiredType: LoginExpiredType,
    val reauth: Boolean
) : BasePopDialogFragment() {

    /**
     * loginType is the login code used by LoginActivity and the re-auth check: 0 QQ, 1 WeChat, 6 phone.
     */
    enum class LoginExpiredType(val loginType: Int, val authorizeType: String, val nameRes: Int) {
        QQ(0, "qq", R.string.login_expired_type_qq),
        WX(1, "wx", R.string.login_expired_type_wx),
        PHONE(6, "phone", R.string.login_expired_type_phone)
    }

    companion object {
        /**
         * The authorize_type report value of the dialog's login type.
         */
        @JvmStatic
        fun authorizeTypeOf(dialog: LoginExpiredBottomDialog): String = dialog.loginExpiredType.authorizeType
    }

    private var snsLogoutClickListener: View.OnClickListener? = null
    private var chainContext: ChainContext<Any>? = null
    private var chain: Chain<Any>? = null
    private var chainData: Any? = null

    // Set once a choice has been passed on, so a dismiss after it does not pass a cancel as well.
    private var handled = false

    /**
     * Called after the popup manager has shown the dialog: keeps the listener and the chain to be
     * continued by the user's choice.
     */
    fun show(
        snsLogoutClickListener: View.OnClickListener?,
        chainContext: ChainContext<Any>?,
        chain: Chain<Any>?,
        chainData: Any?
    ) {
        this.snsLogoutClickListener = snsLogoutClickListener
        this.chainContext = chainContext
        this.chain = chain
        this.chainData = chainData
    }

    override fun enableRealShow(): Boolean = true

    override fun getNameTag(): String? {
        return "LoginExpiredBottomDialog"
    }

    override fun getContentLayoutId(): Int {
        return R.layout.login_expired_bottom_dialog
    }

    override fun initViews() {
        val typeName = getString(loginExpiredType.nameRes)
        `$`<TextView>(R.id.titleText)?.text = getString(R.string.login_expired_title, typeName)
        `$`<TextView>(R.id.subtitleText)?.setText(
            if (reauth) R.string.login_expired_reauth_desc else R.string.login_expired_desc
        )
        `$`<TextView>(R.id.confirmBtn)?.text = getString(R.string.login_expired_relogin, typeName)
    }

    override fun addListeners() {
        val cancelBtn = `$`<View>(R.id.cancelBtn)
        cancelBtn.reportViewClick("em_window_btn", LoginExpiredBottomDialogLambda(this))
        cancelBtn?.setOnClickListener {
            onCancelLogin()
            dismissDialog()
        }
        `$`<View>(R.id.confirmBtn)?.setOnClickListener { v ->
            onReLogin(v)
            dismissDialog()
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        val attributes = window.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.BOTTOM
        window.attributes = attributes
        window.setWindowAnimations(ResourceIdSubset.dialogBottomAnimation)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Back or a touch outside closes the dialog without a choice: the chain is told it was
        // cancelled so the route does not stay pending.
        onCancelLogin()
    }

    /**
     * Continues the chain with a direct login of the expired type, or hands the click to the
     * listener when there is no chain.
     */
    private fun onReLogin(v: View) {
        if (handled) {
            return
        }
        handled = true
        val currentChain = chain
        if (currentChain == null) {
            snsLogoutClickListener?.onClick(v)
            return
        }
        val request = chainContext
        if (request is ComponentRequest) {
            request.putBoolean("isFromLoginExpireDialog", true)
            request.putInt("loginType", loginExpiredType.loginType)
            if (reauth) {
                request.putBoolean("isReAuth", true)
            }
        }
        currentChain.next(chainData)
    }

    /**
     * Continues the chain as a cancelled login of the expired type; without a chain nothing is
     * started.
     */
    private fun onCancelLogin() {
        if (handled) {
            return
        }
        handled = true
        val currentChain = chain ?: return
        val request = chainContext
        if (request is ComponentRequest) {
            request.putBoolean("isFromLoginExpireDialog", true)
            request.putBoolean("isLoginCancel", true)
            request.putInt("loginType", loginExpiredType.loginType)
        }
        currentChain.next(chainData)
    }
}
