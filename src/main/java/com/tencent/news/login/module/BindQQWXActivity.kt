/*
 * Shows a screen that lets the user bind a QQ or WeChat account, or skip, and closes itself once a
 * login finishes. onCreate inflates the layout, builds the loading dialog, wires the buttons and
 * creates a LoginPresenterImpl with this activity as its LoginUiCallback. A bind button fills the
 * shared returnParams bundle and calls startLogin; the presenter then calls back into
 * showLoadingDialog, hideLoadingDialog, showErrorTips and onLoginSuccess. A known login type then
 * goes through a LoginUtils finish helper and onLoginFinished, which refreshes configs, dismisses
 * any H5 dialog, hides the loading dialog and quits.
 */
package com.tencent.news.login.module

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.reportViewClick
import com.tencent.news.boss.ChannelNavigator
import com.tencent.news.config.ExpConfigHelper
import com.tencent.news.config.RemoteConfigHelper
import com.tencent.news.extension.isTrue
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.login.module.R as LR
import com.tencent.news.login.module.utils.LoginUtils
import com.tencent.news.oauth.common.LoginUiCallback
import com.tencent.news.oauth.presenter.LoginPresenterImpl
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.qnrouter.service.Consumer
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResourceIdSubset
import com.tencent.news.ui.BaseActivity
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry
import com.tencent.news.ui.slidingout.SlidingControl
import com.tencent.news.usergrowth.api.interfaces.H5DialogView
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportProgressDialog

@LandingPage(path = ["/bind/qq/wx/page"])
class BindQQWXActivity : BaseActivity(), LoginUiCallback {
    /**
     * These lazy views are looked up on first access, so none may be read before setContentView in
     * onCreate.
     */
    private val rootView: LinearLayout by lazy { findViewById(LR.id.root_view) }
    private val backBtn: IconFontView by lazy { findViewById(LR.id.bind_activity_back) }
    private val jumpBtn: TextView by lazy { findViewById(LR.id.bind_jump_btn) }
    private val bindWXBtn: LinearLayout by lazy { findViewById(LR.id.bind_with_wx) }
    private val bindQQBtn: LinearLayout by lazy { findViewById(LR.id.bind_with_qq) }

    /**
     * Created on the first bind request and then reused, so later requests rewrite the same
     * bundle; onLoginSuccess sends it on as-is, which is null if no request was made.
     */
    private var returnParams: Bundle? = null

    /**
     * Null until onCreate assigns it, and requestBind's safe call does nothing while it is null.
     */
    private var loginPresenter: LoginPresenterImpl? = null
    private var loadingDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LR.layout.activity_bind)
        ImmersiveHelper.applyPaddingOnce(rootView, this, 2)
        // The dialog is built before the presenter exists, so loading callbacks always find a
        // dialog to show or hide.
        initProgressDialog()
        initListener()
        loginPresenter = LoginPresenterImpl(this)
        setPageInfo()
    }

    override fun getOperationChannelId(): String? {
        // Uses a fixed channel id when the main channel is "user_center", otherwise the base
        // value; setPageInfo reports this as chl_id.
        return if (TextUtils.equals("user_center", ChannelNavigator.getMainChannel())) "news_center_newcenter" else super.getOperationChannelId()
    }

    override fun setPageInfo() {
        PageReport.PageReportBuilder()
            .setPage(this, "pg_guide_bind")
            .addParam("chl_id", operationChannelId)
            .addParam("tab_id", ChannelNavigator.getMainChannel())
            .addParam("is_landing_page", 0)
            .reportNow()
        // Tags the four buttons with their element ids right after the page report.
        reportExposure()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The collector is told about each touch before and after dispatch, and the second call
        // carries whether the event was consumed.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        val result = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false)
        return result
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }

    private fun initListener() {
        // Back and skip both just quit, with no bind attempt.
        backBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                EventCollector.getInstance().onViewClickedBefore(v)
                quitActivity()
                EventCollector.getInstance().onViewClicked(v)
            }
        })
        jumpBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                EventCollector.getInstance().onViewClickedBefore(v)
                quitActivity()
                EventCollector.getInstance().onViewClicked(v)
            }
        })
        bindWXBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                EventCollector.getInstance().onViewClickedBefore(v)
                // WeChat sends type 1 and QQ sends type 0; these are the same codes that
                // onLoginSuccess branches on.
                requestBind(1)
                EventCollector.getInstance().onViewClicked(v)
            }
        })
        bindQQBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                EventCollector.getInstance().onViewClickedBefore(v)
                requestBind(0)
                EventCollector.getInstance().onViewClicked(v)
            }
        })
    }

    private fun requestBind(bindType: Int) {
        // Each of these flags is written on every request, replacing the earlier value in the
        // reused bundle.
        if (returnParams == null) returnParams = Bundle()
        returnParams?.putBoolean("isBindingLogin", true)
        returnParams?.putBoolean("deal_with_H5_interface", false)
        returnParams?.putInt("com.tencent.news.login_from", 99)
        loginPresenter?.startLogin(bindType, returnParams)
    }

    private fun initProgressDialog() {
        loadingDialog = ReportProgressDialog(this, ResourceIdSubset.AlertDialogTheme)
        // This is only the starting text; showLoadingDialog sets the message again before each
        // show.
        loadingDialog?.setMessage("\u6b63\u5728\u7ed1\u5b9a\uff0c\u8bf7\u7a0d\u5019...")
        loadingDialog?.isIndeterminate = true
        loadingDialog?.setCancelable(true)
    }

    override fun getLoginActivity(): Activity {
        return this
    }

    override fun onLoginSuccess(loginType: Int) {
        val i: Intent = Intent()
        i.putExtra("return_params", returnParams)
        // Types 0, 1 and 4 each finish through a LoginUtils helper and then close the screen,
        // while any other type only hides the loading dialog and the screen stays open.
        when (loginType) {
            0 -> {
                LoginUtils.finishQqLogin(i, this, 99)
                onLoginFinished("QQ")
            }

            1 -> {
                LoginUtils.finishWeixinLogin(i, this, 99)
                onLoginFinished("WX")
            }

            4 -> {
                LoginUtils.finishLoginResult(i, this, 99)
                onLoginFinished("HUAWEI")
            }

            else -> hideLoadingDialog()
        }
    }

    /**
     * Synchronized on the activity, so two success callbacks run this sequence one after the
     * other, and each one still runs it in full.
     */
    @Synchronized
    private fun onLoginFinished(result: String?) {
        RemoteConfigHelper.getInstance().requestRemoteConfigThrottled()
        ExpConfigHelper.getInstance().requestConfig()
        // GrowthConsumer is applied only when an H5DialogView service is available, and it
        // dismisses that dialog.
        Services.callMayNull(H5DialogView::class.java, GrowthConsumer())
        hideLoadingDialog()
        quitActivity()
    }

    /**
     * Nested without an outer reference; its only work is to dismiss the dialog it is given.
     */
    class GrowthConsumer : Consumer<H5DialogView> {
        override fun apply(dialog: H5DialogView) {
            notifyGrowth(dialog)
        }

        private fun notifyGrowth(view: H5DialogView) {
            view.dismiss()
        }
    }

    override fun showLoadingDialog(type: Int) {
        // isFinishing is checked again just before show, and any Throwable from show is caught and
        // ignored.
        if (isFinishing) {
            return
        }
        loadingDialog?.let {
            // Type 2 gets its own message, and every other type gets the same text set in
            // initProgressDialog.
            if (type == 2) {
                it.setMessage("\u6b63\u5728\u8df3\u8f6c\uff0c\u8bf7\u7a0d\u5019...")
            } else {
                it.setMessage("\u6b63\u5728\u7ed1\u5b9a\uff0c\u8bf7\u7a0d\u5019...")
            }
            if (!isFinishing) {
                try {
                    it.show()
                } catch (e: Throwable) {
                }
            }
        }
    }

    override fun hideLoadingDialog() {
        // isTrue counts a null as false, so dismiss runs only when the dialog exists and is
        // showing.
        if (isTrue(loadingDialog?.isShowing)) {
            loadingDialog?.dismiss()
        }
    }

    override fun showErrorTips(bindType: String?) {
        // A null message shows nothing; the toast goes through runOnUiThread, so this callback can
        // be called from any thread.
        bindType?.let {
            runOnUiThread {
                showToast4(bindType)
            }
        }
    }

    override fun addSlideCaller(slideInterceptor: SlidingControl.SlideInterceptor) {
        // Slide interceptors are kept per activity in the registry, and removeSlideCaller drops
        // them the same way.
        SlideInterceptorRegistry.addSlideInterceptor(this, slideInterceptor)
    }

    override fun removeSlideCaller(slideInterceptor: SlidingControl.SlideInterceptor?) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, slideInterceptor)
    }

    override fun disableReplace(): Boolean {
        // Returns whatever ImmersiveChecker decides for this activity.
        return ImmersiveChecker.isImmersiveAllowed(this)
    }

    private fun reportExposure() {
        // Ties each view to an element id, so later clicks on it are reported under that id.
        reportViewClick(jumpBtn, "em_skip")
        reportViewClick(backBtn, "em_back")
        reportViewClick(bindWXBtn, "em_login_wx")
        reportViewClick(bindQQBtn, "em_login_qq")
    }

    private companion object {
        /**
         * Shows the given text as a tip through ToastHelper2.
         */
        private fun showToast4(bindType: String) {
            ToastHelper2.getInstance().showTip(bindType)
        }
    }
}
