/*
 * Shows a retention screen with reason cards and a button that opens the system app-details
 * settings page. onCreate inflates the layout, fills the reason container from buildReasons and
 * wires reporting and click handlers; each card carries its own click action. The activity also
 * listens for app foreground and background changes. onBackground closes every activity unless a
 * web page is on top, and records the time. onForeground closes the web page and this screen once
 * the time spent in the background passes a remotely configured limit. An RxBus event closes the
 * page, and onDestroy removes the lifecycle listener.
 */
package com.tencent.news.uninstallretention

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.activitymonitor.applifecycle.AppLifecycleNotifier
import com.tencent.news.activitymonitor.applifecycle.AppStateListener
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.autoreport.reportViewClick
import com.tencent.news.biz.setting.SettingLayoutIds
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.isTrue
import com.tencent.news.h5.H5PageView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.log.LogFacade
import com.tencent.news.log.constants.LogModuleConstants
import com.tencent.news.managers.jump.SchemeUrlBuilder
import com.tencent.news.privacy.api.PersonalizedSwitchApi
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.rx.RxBus
import com.tencent.news.serivces.ListModeApi
import com.tencent.news.skin.SkinHelper
import com.tencent.news.startup.privacy.PrivacyService
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.ui.BaseActivity
import com.tencent.news.ui.view.UninstallReason
import com.tencent.news.ui.view.UninstallRetentionReasonView
import com.tencent.news.ui.view.titlebar.TitleBarType1
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.ReservedHolder
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.trello.rxlifecycle.android.ActivityEvent

/**
 * 卸载拦截页
 */
@LandingPage(path = ["/uninstall/app"])
class UninstallRetentionActivity : BaseActivity(), AppStateListener {

    /**
     * These views are looked up lazily on first access, so none of them may be read before
     * setContentView in onCreate; an earlier read would cache the failed lookup for good.
     */
    private val bgImg by lazy { findViewById<AsyncImageView>(ResIds.bgImg) }
    private val confirmBtn by lazy { findViewById<TextView>(ResIds.confirmBtn) }
    private val cancelBtn by lazy { findViewById<TextView>(ResIds.cancelBtn) }
    private val reasonContainer by lazy { findViewById<LinearLayout>(ResIds.reasonContainer) }
    val titleBar by lazy { findViewById<TitleBarType1>(ResIds.titleBar) }

    /**
     * The default stay limit in seconds, used when the remote key is absent. It is multiplied by
     * millisPerUnit, so 3600 * 1000 = 3,600,000 ms, which is one hour.
     */
    private val killPageDurationSeconds = 3600
    private val millisPerUnit = 1000

    /**
     * Epoch milliseconds at which the app last went to the background. 0 means unset; onForeground
     * resets it to 0 at the end of every call.
     */
    var backgroundTime: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is registered before any view work and removed in onDestroy, so the static
        // notifier does not keep a destroyed activity.
        AppLifecycleNotifier.addListener(this)
        setContentView(SettingLayoutIds.activity_uninstall_retention)
        // This runs after setContentView, which the lazy reasonContainer lookup requires.
        addReasonViews(reasonContainer)
        // Both buttons report under the same element id; the window_btn_type value of yes or no
        // tells them apart.
        confirmBtn.reportExposure("em_window_btn") {
            it.putParam("window_btn_type", "yes")
        }
        cancelBtn.reportExposure("em_window_btn") {
            it.putParam("window_btn_type", "no")
        }
        // The background image is picked for day or night skin.
        SkinHelper.loadImageWithDefault(
            bgImg,
            "https://res.example/reshub/app_android/commonfile/20231207220929/bg_day.jpg",
            "https://res.example/reshub/app_android/commonfile/20231207220929/bg_night.jpg",
            0
        )
        confirmBtn.setOnClickListener {
            openAppSettingsClick()
        }
        cancelBtn.setOnClickListener {
            finishOnBackClick()
        }
        // backBtn may be null; the safe calls then skip both the click handler and the click
        // report.
        titleBar.apply {
            setTitleBarBackgroundColor(AttrRes2.attrGroup4Sub16)
            hideBottomLine()
            backBtn?.setOnClickListener {
                finishOnCancelClick()
            }
            backBtn?.reportViewClick("em_back")
        }
        // Any ReservedHolder posted on the bus closes this page. bindUntilEvent(DESTROY) ends the
        // subscription when the activity is destroyed, so finish is not called on a dead activity.
        RxBus.getInstance().toObservable(ReservedHolder::class.java)
            .compose(bindUntilEvent<Any>(ActivityEvent.DESTROY))
            .subscribe { finishOnEvent() }
        // This runs after the reason cards are added, so the text size also applies to them.
        TextSizeHelper.applyTextSizeToGroup(ViewUtils.getWindowDecorView(this))
        setPageInfo()
    }

    override fun setPageInfo() {
        super.setPageInfo()
        PageReport.PageReportBuilder().setPage(this, "pg_window_upload_retention").reportNow()
    }

    /**
     * Cards appear in the order of buildReasons. Each card is passed to traversePage after it is
     * attached, so it is included in page reporting.
     */
    private fun addReasonViews(container: LinearLayout) {
        buildReasons().forEach { data ->
            val itemView = UninstallRetentionReasonView(this)
            itemView.setData(data)
            container.addView(itemView, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            PageReport.traversePage(itemView)
        }
    }

    /**
     * Returns three cards: the content card, whose variant depends on the current state, then
     * feedback, then cache cleaning. Only the cleaning action uses the view passed to clickAction.
     */
    private fun buildReasons(): List<UninstallReason> {
        return listOf(
            generateContentDislikeReason(),
            UninstallReason(
                title = "体验不好？",
                desc = "去反馈，客服为您解决问题",
                iconDay = "https://res.example/reshub/app_android/commonfile/20231207214741/feedback_day.png",
                iconNight = "https://res.example/reshub/app_android/commonfile/20231207214741/feedback_night.png",
                btnText = "去反馈",
                clickAction = { openFeedbackClick() },
                reportType = "feedback"
            ),
            UninstallReason(
                title = "内存不够？",
                desc = "立即清理，释放足够空间",
                iconDay = "https://res.example/reshub/app_android/commonfile/20231207214735/clean_day.png",
                iconNight = "https://res.example/reshub/app_android/commonfile/20231207214735/clean_night.png",
                btnText = "立即清理",
                clickAction = { clearCacheClick(it) },
                reportType = "clean"
            )
        )
    }

    /**
     * Two flags pick one of four variants. isTrue turns a null result into false, so a missing
     * PrivacyService counts as not accepted and a missing ListModeApi counts as manual mode. For
     * example, loading enabled with privacy accepted gives openTopModeSettingsClick. Manual mode
     * with privacy accepted gives disableTopModeClick. Privacy not accepted gives a
     * personalization variant in either mode.
     */
    private fun generateContentDislikeReason(): UninstallReason {
        val isUserPrivacyAccepted =
            (Services.get(PrivacyService::class.java)
                ?.isPolicyAccepted()).isTrue()
        val isManualMode =
            !(Services.get(ListModeApi::class.java)
                ?.isLoadingEnabled()).isTrue()
        return if (isManualMode) {
            if (isUserPrivacyAccepted) {
                UninstallReason(
                    title = "内容不喜欢？",
                    desc = "切换算法推荐定制优质资讯",
                    iconDay = "https://res.example/reshub/app_android/commonfile/20231207214552/content_day.png",
                    iconNight = "https://res.example/reshub/app_android/commonfile/20231207214555/content_night.png",
                    btnText = "去体验",
                    clickAction = { disableTopModeClick(isUserPrivacyAccepted, isManualMode) },
                    reportType = "experience"
                )
            } else {
                UninstallReason(
                    title = "内容不喜欢？",
                    desc = "开启个性推荐让新闻更懂你",
                    iconDay = "https://res.example/reshub/app_android/commonfile/20231207214552/content_day.png",
                    iconNight = "https://res.example/reshub/app_android/commonfile/20231207214555/content_night.png",
                    btnText = "去体验",
                    clickAction = { enablePersonalizedAndTopClick(isUserPrivacyAccepted, isManualMode) },
                    reportType = "experience"
                )
            }
        } else {
            if (isUserPrivacyAccepted) {
                UninstallReason(
                    title = "内容不喜欢？",
                    desc = "主编精选带你看优质资讯",
                    iconDay = "https://res.example/reshub/app_android/commonfile/20231207214552/content_day.png",
                    iconNight = "https://res.example/reshub/app_android/commonfile/20231207214555/content_night.png",
                    btnText = "去体验",
                    clickAction = { openTopModeSettingsClick(isUserPrivacyAccepted, isManualMode) },
                    reportType = "experience"
                )
            } else {
                UninstallReason(
                    title = "内容不喜欢？",
                    desc = "开启个性推荐让新闻更懂你",
                    iconDay = "https://res.example/reshub/app_android/commonfile/20231207214552/content_day.png",
                    iconNight = "https://res.example/reshub/app_android/commonfile/20231207214555/content_night.png",
                    btnText = "去体验",
                    clickAction = { enablePersonalizedClick(isUserPrivacyAccepted, isManualMode) },
                    reportType = "experience"
                )
            }
        }
    }

    /**
     * Navigates through the shell route. The routingKey names the target settings page, and
     * from_extra_key records this page as the origin. This page stays open.
     */
    private fun openTopModeSettingsClick(isUserPrivacyAccepted: Boolean, isManualMode: Boolean) {
        RouterFacade.requestFromString(this, "/shell")
            .withParam("routingKey", "/settings/news_top_mode")
            .withParam("from_extra_key", "/uninstall/app")
            .open()
        // The privacy flag is logged under the label isPersonalMode.
        logInfo("clickBtn", "isPersonalMode[$isUserPrivacyAccepted], isManualMode[$isManualMode], 打开主编精选模式")
    }

    /**
     * The switch result comes back through a callback. Only on success does it turn on
     * top-recommend mode and jump to the news tab. finish() runs right after the request, without
     * waiting for that callback.
     */
    private fun enablePersonalizedAndTopClick(isUserPrivacyAccepted: Boolean, isManualMode: Boolean) {
        setPersonalized(true) { isSuccess ->
            if (isSuccess) {
                setNewsTopRecommendMode(true)
                jumpTopNewsTop()
            } else {
                logE("clickBtn", "开启个性化失败")
            }
        }
        logInfo("clickBtn", "isPersonalMode[$isUserPrivacyAccepted], isManualMode[$isManualMode], 打开个性化推荐, 打开要闻推荐模式")
        finish()
    }

    /**
     * Same as above but without top-recommend mode, and this page is not finished.
     */
    private fun enablePersonalizedClick(isUserPrivacyAccepted: Boolean, isManualMode: Boolean) {
        setPersonalized(true) { isSuccess ->
            if (isSuccess) {
                jumpTopNewsTop()
            } else {
                logE("clickBtn", "开启个性化失败")
            }
        }
        logInfo("clickBtn", "isPersonalMode[$isUserPrivacyAccepted], isManualMode[$isManualMode], 打开个性化")
    }

    /**
     * Skips the personalization switch and sets top-recommend mode directly before jumping and
     * finishing.
     */
    private fun disableTopModeClick(isUserPrivacyAccepted: Boolean, isManualMode: Boolean) {
        setNewsTopRecommendMode(true)
        jumpTopNewsTop()
        logInfo("clickBtn", "isPersonalMode[$isUserPrivacyAccepted], isManualMode[$isManualMode], 关闭主编精选")
        finish()
    }

    /**
     * A tag on the button marks that cleaning has already been started.
     */
    private fun clearCacheClick(view: View) {
        // 已清理过的按钮只提示，不再重复清理
        if (view.getTag(ResIds.clearCacheTag) == true) {
            ToastHelper2.getInstance().showWithDuration("已清除全部缓存", 0)
        } else {
            // This is the package-level showDialog, not a member of the activity. The button is
            // dimmed to 0.3 alpha as a visual cue.
            com.tencent.news.uninstallretention.showDialog()
            view.alpha = 0.3f
            view.setTag(ResIds.clearCacheTag, true)
        }
    }

    /**
     * Opens the system app-details settings page for this app.
     */
    private fun openAppSettingsClick() {
        openAppSettings()
    }

    private fun openFeedbackClick() {
        RouterFacade.requestFromString(this, getFeedbackUrl()).open()
    }

    /**
     * Used by the cancel button. finishOnCancelClick serves the title-bar back button and
     * finishOnEvent the bus event; all three only finish.
     */
    private fun finishOnBackClick() {
        finish()
    }

    private fun finishOnCancelClick() {
        finish()
    }

    private fun finishOnEvent() {
        finish()
    }

    /**
     * Remote config key direct_feedback_url overrides the feedback page address; otherwise the
     * built-in default is used.
     */
    private fun getFeedbackUrl() =
        RDConfig.getString(
            "direct_feedback_url",
            "https://feedback.example/h5/long-term/feedback/feedback.html?uninstall=1#/feedback"
        )

    /**
     * Builds a tab scheme URL for the news tab and its top channel, tagged with
     * uninstall_retention as the source. It opens with the application context, so the jump does
     * not depend on this activity, which may already be finishing.
     */
    private fun jumpTopNewsTop() {
        val value = SchemeUrlBuilder.buildTabUrl("news_news", "news_news_top", "uninstall_retention")
        RouterFacade.requestFromString(AppUtil.getGlobalApplication(), value)
            .open()
    }

    /**
     * require throws IllegalArgumentException if PersonalizedSwitchApi is not an interface. The
     * service is looked up by the "_default_impl_" key; if none is found, the call is skipped and
     * the callback never runs.
     */
    private fun setPersonalized(personal: Boolean, callback: (isSuccess: Boolean) -> Unit) {
        require(PersonalizedSwitchApi::class.java.isInterface) { "receiver must be interface" }
        Services.get(PersonalizedSwitchApi::class.java, "_default_impl_", null)
            ?.setPersonalizedSwitch(personal) { isSuccess -> callback(isSuccess) }
    }

    /**
     * Same lookup as setPersonalized, but calls updatePersonalizedSwitch with topMode and gets no
     * result back.
     */
    private fun setNewsTopRecommendMode(topMode: Boolean) {
        require(PersonalizedSwitchApi::class.java.isInterface) { "receiver must be interface" }
        Services.get(PersonalizedSwitchApi::class.java, "_default_impl_", null)
            ?.updatePersonalizedSwitch(topMode)
    }

    /**
     * Both branches build the same settings action with a package: URI for this app; before API 26
     * the intent also gets the default category.
     */
    private fun openAppSettings() {
        val appPkg = packageName
        val intent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", appPkg, null)
        } else {
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = Uri.parse("package:$appPkg")
        }
        startActivity(intent)
        logInfo("openAppSettings", "跳转应用管理页面")
    }

    /**
     * The log tag is the uninstall module prefix followed by the method name, for example prefix +
     * "clickBtn".
     */
    private fun logInfo(methodName: String, msg: String) {
        LogFacade.i(
            LogModuleConstants.UNINSTALL_TAG_PREFIX.modulePrefix + methodName,
            msg
        )
    }

    private fun logE(methodName: String, msg: String) {
        LogFacade.e(
            LogModuleConstants.UNINSTALL_TAG_PREFIX.modulePrefix + methodName,
            msg
        )
    }

    /**
     * If the top activity is not a web page, for instance after the user went to the settings
     * page, every activity is finished. When a web page such as feedback is on top, the app stays
     * open. The background time is recorded in both cases.
     */
    override fun onBackground() {
        // 当前页面不是网页时，进入后台即关闭所有页面
        if (ActivityMonitor.getCurrentAliveActivity() !is H5PageView) {
            logInfo("onBackground", "干掉所有activity！！")
            ActivityMonitor.finishAll()
        }
        backgroundTime = System.currentTimeMillis()
    }

    /**
     * 只剩挽留页和网页时，跳转到要闻页
     */
    private fun closeRedundantPages() {
        // Acts only when exactly two page activities exist: this page first and a web page second.
        // It then opens the news tab, so the app is not left empty after onForeground finishes
        // both of them.
        val activityList = ActivityMonitor.getPageActivities()
        if (activityList.size != 2) return
        val activity1 = CollectionUtils.safeGet(activityList, 0)
        val activity2 = CollectionUtils.safeGet(activityList, 1)
        if (activity1 is UninstallRetentionActivity && activity2 is H5PageView) {
            jumpTopNewsTop()
        }
    }

    /**
     * 从后台回到前台时，若超过停留时长，则关闭最上层的网页和挽留页
     */
    override fun onForeground() {
        // The remote value is in seconds and is turned into milliseconds; for example, 60 gives
        // 60,000 ms.
        val duration = RDConfig.getNumber(
            "kill_uninstall_page_duration", killPageDurationSeconds
        ).toLong().times(millisPerUnit)
        // If onForeground runs without an earlier onBackground, the time is set to now, so the
        // elapsed time is 0 and nothing closes.
        if (backgroundTime == 0L) backgroundTime = System.currentTimeMillis()
        // The limit must be strictly exceeded; an elapsed time exactly equal to duration keeps the
        // pages.
        if (System.currentTimeMillis() - backgroundTime > duration) {
            closeRedundantPages()
            // findLast takes the most recently listed web page; the type check below only controls
            // whether its URL is logged.
            val webActivity = ActivityMonitor.getPageActivities().findLast { it is H5PageView }
            if (webActivity != null) {
                if (webActivity is H5PageView) {
                    logInfo("onForeground", "超过规定时间，kill webActivity，url=${webActivity.getCurrentUrl()}！！")
                }
                webActivity.finish()
            }
            logInfo("onForeground", "超过规定时间，kill 挽留页面！！")
            finish()
        }
        backgroundTime = 0
    }

    /**
     * The event collector is notified before dispatch, then again after dispatch with the handled
     * result, which is returned unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        val bRet = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, bRet, false)
        return bRet
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Forwards configuration changes to the event collector after the default handling.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }

    override fun onDestroy() {
        // The listener is removed before super.onDestroy, so no lifecycle callback reaches the
        // destroyed activity.
        AppLifecycleNotifier.removeListener(this)
        super.onDestroy()
    }
}
