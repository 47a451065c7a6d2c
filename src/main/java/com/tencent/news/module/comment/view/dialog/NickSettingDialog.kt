/*
 * Shows a bottom sheet where a logged-in user sets a nickname, and reports how it closed through
 * callbacks. enableRealShow decides whether the sheet may appear, using remote config, login state
 * and a per-tag frequency record. Input is shortened and stripped of special characters as the
 * user types. Submitting passes the text to ProfileOpener and starts a 2-second timeout. The
 * outcome then arrives either as a UserProfileActionResult on RxBus or as that timeout, and both
 * paths end in onUpdate.
 */
package com.tencent.news.module.comment.view.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.HandlerCompat
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportDialogExposure
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.commentlist.CommentListStrings
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.dialog.setFullWidthBottom
import com.tencent.news.log.AsyncLogger
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.res.AttrRes2
import com.tencent.news.rx.RxBus
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.my.profile.event.UserProfileActionResult
import com.tencent.news.ui.view.LoadingAnimView
import com.tencent.news.user.ProfileOpener
import com.tencent.news.utils.debug.DebugFlags
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.sp.SpUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.ToastHelper2
import rx.Subscription

class NickSettingDialog : BasePopDialogFragment() {
    var scene: String? = null
    var from: String? = null
    /**
     * Only notifyResult invokes this, and notifyResult only runs for results whose success flag is
     * false.
     */
    var successCallback: ((resultCode: String, msg: String) -> Unit)? = null

    /**
     * 弹窗关闭时，回调结果码及信息
     */
    var failCallback: ((resultCode: String, msg: String) -> Unit)? = null

    /**
     * 解析arguments
     */
    override fun parseArguments() {
        super.parseArguments()
        // Values already set on the properties win; arguments only fill in ones that are still
        // null.
        if (scene == null) {
            scene = arguments?.getString(PARAM_SCENE)
        }
        if (from == null) {
            from = arguments?.getString(PARAM_FROM)
        }
    }

    /**
     * 获取当前弹窗场景的标题
     */
    private val title by lazy {
        // This is evaluated on first access, so scene must be settled before then. If scene is
        // null, the string template puts "null" into the key.
        RDConfig.getString(
            "alert_panel_fill_nickname_title_in_$scene",
            "设置我的昵称",
        )
    }

    /**
     * 获取当前弹窗场景的描述
     */
    private val desc by lazy {
        RDConfig.getString(
            "alert_panel_fill_nickname_placeholder_in_$scene",
            "有特色的名字能获得更多关注和点赞",
        )
    }

    private val canShow by lazy { RDConfig.getLegacySwitch("alert_panel_fill_nickname_enable", true) }

    /**
     * The default is in seconds: 14 * 24 * 3600 = 1,209,600, which is 14 days.
     */
    private val interval by lazy { RDConfig.getFloat("alert_fill_nickname_time_interval", 14f * 24 * 3600) }

    /**
     * toLong drops any fractional seconds from the configured float.
     */
    private val strategy by lazy { SpUtils.DayFrequency(interval.toLong(), 1) }

    /**
     * Kotlin's && binds tighter than ||. Login is always required. The debug flag, the tab4 scene
     * or the nickname_change_bar origin each skip the remaining checks. Otherwise the switch,
     * default nick, completed check, frequency limit and forbidden check must all pass.
     */
    override fun enableRealShow(): Boolean {
        // 需要已登录
        return UserInfoManager.isLoggedIn() && (
            DebugFlags.isForceModifyNickNameEnabled ||
                scene == N_TAB4 || from == "nickname_change_bar" ||
                // RDelivery 开关
                canShow &&
                UserInfoManager.isUsingDefaultNick() &&
                UserInfoManager.isCheckCompleted() &&
                // 检查频控
                !strategy.isExceeded(TAG) &&
                UserProfileActionResult.isNotForbidden()
            )
    }

    override fun getContentLayoutId(): Int = CommentListStrings.NICK_SETTING_LAYOUT

    /**
     * This runs on back press or an outside touch, because onCreateDialog makes the dialog
     * cancelable.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // 取消弹窗时调用，主动dismiss不会调用
        onUserCancel()
    }

    override fun initViews() {
        super.initViews()

        ScreenUtils.requestFocusAndShowKeyboard(context, nickEditText)

        titleTv.text = title
        nickEditText.hint = desc

        setupListeners()
        setupReport()
    }

    private fun setupListeners() {
        nickEditText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // setText re-enters this watcher with the new text, so the nested call recounts
                // and updates the button. For example, 20 typed characters become the first 17.
                override fun afterTextChanged(s: Editable?) {
                    val str = s?.toString().orEmpty()
                    if (str.length > MAX_NICK_LENGTH) {
                        val truncatedStr = str.substring(0, MAX_NICK_LENGTH)
                        nickEditText.setText(truncatedStr)
                        nickEditText.setSelection(nickEditText.text.length)
                        ToastHelper2.getInstance().showToast(context, "已达到可输入上限", 0)
                    }
                    // 删除可能存在的特殊字符
                    val removeSpecialChars = StringUtil.removeSpecialChars(str)
                    val isContainsSpecialChars = removeSpecialChars.first // 返回 是否包含了特殊字符
                    val content = removeSpecialChars.second // 返回 已处理后的内容
                    // 包含特殊字符。将内容还原
                    if (isContainsSpecialChars) {
                        ToastHelper2.getInstance().showToast(context, "仅支持中英文、数字、下划线", 0)
                        nickEditText.setText(content)
                        nickEditText.setSelection(nickEditText.text.length)
                    }

                    // 仅仅在这里更新文字数目、确定按钮
                    val isEmpty = nickEditText.text.isNullOrEmpty() // 是否要禁用 确定 按钮
                    updateButtonState(isEmpty)
                }
            },
        )

        // 点击空白区域关闭弹窗
        mRootView.setOnClickListener { onUserCancel() }
        // 点击取消按钮
        cancelBtn.setOnClickListener { onUserCancel() }
        // 点击确定按钮
        agreeBtn.setOnClickListener { submitNickname() }
    }

    /**
     * The fragment is the token for the delayed task, so onUpdate can remove it with
     * removeCallbacksAndMessages(this). If no bus result arrives within 2000 ms, onUpdate(null)
     * treats the wait as a timeout.
     */
    private fun submitNickname() {
        HandlerCompat.postDelayed(
            handler,
            {
                onUpdate(null)
            },
            this,
            2000,
        )
        val content = nickEditText.text?.toString().orEmpty()
        Services.get(ProfileOpener::class.java)?.openProfile(content)

        loading.showLoading()
    }

    /**
     * 用户点击空白区域，或取消按钮
     */
    private fun onUserCancel() {
        dismissWithResult(
            RESULT_USER_CANCEL,
            "用户取消更新",
        )
    }

    /**
     * 在[submitNickname]被调用后回调，可能是超时，也可能是真正的设置结果
     */
    private fun onUpdate(result: UserProfileActionResult? = null) {
        AsyncLogger.logWarnAsync(TAG) { "onUpdate($result), scene: $scene" }
        loading.hideLoading()
        // This cancels the pending timeout so a bus result and the timeout do not both close the
        // dialog.
        handler.removeCallbacksAndMessages(this)

        if (result == null) {
            dismissWithResult(RESULT_UPDATE_TIME_OUT, "请求等待超时")
        } else if (result.success) {
            dismissWithResult(RESULT_UPDATE_SUCCESS, result.message)
        } else { // 修改失败
            val resultCode = result.retCode
            // Failures with code 40020 notify and close. Other failures notify and leave the
            // dialog open.
            if (resultCode == 40020) {
                notifyAndDismiss(resultCode.toString(), result.message)
            } else {
                notifyResult(resultCode.toString(), result.message)
            }
        }
    }

    /**
     * Every close through here reaches failCallback: cancel "2", success "0" and timeout "1". Only
     * success also shows a toast.
     */
    private fun dismissWithResult(resultCode: String, msg: String) {
        if (resultCode == RESULT_UPDATE_SUCCESS) {
            ToastHelper2.getInstance().showShort(msg)
        }
        failCallback?.invoke(resultCode, msg)

        // This variant does not throw if the host has already saved its state.
        dismissAllowingStateLoss()
    }

    private var busSubscription: Subscription? = null

    /**
     * Every UserProfileActionResult posted on the default bus reaches onUpdate while this fragment
     * exists. Events from other senders are not filtered out. onDestroy releases the subscription.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        busSubscription = rxBus.toObservable(UserProfileActionResult::class.java)
            .subscribe { onUpdate(it) }
    }

    override fun onStart() {
        super.onStart()
        setFullWidthBottom()

        // Each start counts as a show for the frequency limit, except in the tab4 scene.
        recordShown()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // An outside touch cancels rather than dismisses, which routes through onCancel to
            // onUserCancel.
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            window?.statusBarColor = Color.TRANSPARENT
        }
    }

    override fun onDestroy() {
        busSubscription?.unsubscribe()
        super.onDestroy()
    }

    private fun recordShown() {
        if (scene == N_TAB4) {
            return
        }
        strategy.record(TAG)
    }

    /**
     * The dialog exposure and both button exposures share the window_from parameter. The buttons
     * differ only by window_btn_type.
     */
    private fun setupReport() {
        reportDialogExposure(
            eid = "em_window_nickname_change",
            isImmediately = true,
            block = { addWindowFrom(it) },
        )
        agreeBtn.reportExposure("em_window_btn") {
            addWindowFrom(it).putParam("window_btn_type", "yes")
        }
        cancelBtn.reportExposure("em_window_btn") {
            addWindowFrom(it).putParam("window_btn_type", "no")
        }
    }

    private fun notifyAndDismiss(resultCode: String, msg: String) {
        notifyResult(resultCode, msg)
        dismissAllowingStateLoss()
    }

    private fun notifyResult(resultCode: String, msg: String) {
        successCallback?.invoke(resultCode, msg)
        ToastHelper2.getInstance().showShort(msg)
    }

    /**
     * This mutates and returns the same builder, so calls can be chained.
     */
    private fun addWindowFrom(it: ElementReporter.ElementReporterBuilder): ElementReporter.ElementReporterBuilder {
        it.putParam("window_from", from)
        return it
    }

    /**
     * These lazy lookups need mRootView to be inflated before first use. initViews is the first
     * caller.
     */
    private val titleTv by lazy { mRootView.findViewById<TextView>(ResIds.TITLE_TV) }
    private val nickEditText by lazy { mRootView.findViewById<EditText>(ResIds.NICK_EDIT_TEXT) }
    private val nickTextNum by lazy { mRootView.findViewById<TextView>(ResIds.NICK_TEXT_NUM) }
    private val agreeBtn by lazy { mRootView.findViewById<TextView>(ResIds.AGREE_BTN) }
    private val cancelBtn by lazy { mRootView.findViewById<TextView>(ResIds.CANCEL_BTN) }
    private val loading by lazy { mRootView.findViewById<LoadingAnimView>(ResIds.LOADING) }
    /**
     * The handler is bound to the main looper, so the timeout lambda runs on the UI thread.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val rxBus by lazy { RxBus.getDefault() }

    /**
     * For example, "abc" shows "3/17", enables the confirm button with the attrGroup4Sub18 color,
     * and labels cancel "取消". An empty field shows "0/17", disables confirm, and labels cancel
     * "下次再说".
     */
    @SuppressLint("SetTextI18n")
    private fun updateButtonState(isEmpty: Boolean) {
        val count = nickEditText.text?.toString().orEmpty().length
        nickTextNum.text = "$count/$MAX_NICK_LENGTH"

        val enableAgreeBtn = !isEmpty
        agreeBtn.isEnabled = enableAgreeBtn
        SkinHelper.setTextColorRes(agreeBtn, if (enableAgreeBtn) AttrRes2.attrGroup4Sub18 else AttrRes2.attrGroup5Sub1)
        cancelBtn.text = if (enableAgreeBtn) "取消" else "下次再说"
    }

    companion object {
        private const val TAG = "NickSettingDialog"
        private const val N_TAB4 = "tab4"
        /**
         * Both the truncation in afterTextChanged and the counter text use this limit.
         */
        private const val MAX_NICK_LENGTH = 17

        /**
         * 我的昵称弹窗启动的页面
         */
        const val PARAM_FROM = "FROM"

        /**
         * 弹窗的场景
         */
        const val PARAM_SCENE = "SCENE"

        /**
         * These string codes are passed to failCallback by dismissWithResult. Server failure codes
         * are passed as retCode converted to a string.
         */
        const val RESULT_USER_CANCEL = "2"
        const val RESULT_UPDATE_SUCCESS = "0"
        const val RESULT_UPDATE_TIME_OUT = "1"
    }
}
