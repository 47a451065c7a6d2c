/*
 * Shows a firework promotion for a shared secret code when a FireworkHolder event arrives while a
 * suitable activity is attached. ActivityMonitor callbacks drive attachToPage and detachFromPage,
 * which subscribe pageHelper to FireworkHolder events or clear that subscription. Each event is
 * posted through AdTaskScheduler to enterPage. On the main host, the current tab and channel
 * decide between a full-screen H5 firework and a guide dialog; other pages get the guide dialog
 * unless they are filtered or show a forbidden item. Once something is shown,
 * FireworkHolder.registrar is unregistered, either after enterPage returns true or from the guide
 * dialog's show callback.
 */
package com.tencent.news.share.secretcode.firework

import android.app.Activity
import android.content.Intent
import androidx.annotation.VisibleForTesting
import com.tencent.news.activity.MainActivityHost
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.activitymonitor.ServiceMarker
import com.tencent.news.base.LifeCycleBaseActivity
import com.tencent.news.boss.resolvePageType
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.dialog.DialogPopWrapper
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopReportTracker
import com.tencent.news.dialog.PopupManager
import com.tencent.news.dialog.TipStyleDialog1
import com.tencent.news.model.pojo.Item
import com.tencent.news.managers.jump.SchemeUrlBuilder
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.redirect.redirecttype.LandingFragmentSource
import com.tencent.news.share.secretcode.CodeShareData
import com.tencent.news.submenu.navigation.NavigationApi
import com.tencent.news.tad.business.ui.landing.refactor.api.AdvertProvider
import com.tencent.news.tad.business.utils.AdTaskScheduler
import com.tencent.news.ui.NewsDetailCallback
import com.tencent.news.ui.module.event.StringEvent
import com.tencent.news.ui.newuser.h5dialog.reporter.H5DialogPopupReporter
import com.tencent.news.ui.newuser.h5dialog.scene.nonblock.NonBlockDialogs
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.config.ConfigAccessor
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.text.UrlUtils
import com.tencent.news.utilshelper.SubscriptionHelper
import kotlin.jvm.JvmStatic

object FireworkManger {


    /**
     * Holds the FireworkHolder subscription made for the attached page; detachFromPage clears it,
     * so events stop reaching a page that is no longer attached.
     */
    private val pageHelper = SubscriptionHelper()
    /**
     * Holds the StringEvent subscription set up by the guide dialog's confirm action in
     * enterSplash; it is cleared after the first event it receives.
     */
    private val splashHelper = SubscriptionHelper()

    /**
     * An activity about to start clears the page subscription, and an activity about to stop is
     * attached, so the subscription lives from one pre-stop until the next pre-start.
     */
    private val activityListener = object : ActivityMonitor.AbstractActivityListener() {
        override fun onActivityPreStart(activity: Activity?, tag: String?, intent: Intent) {
            detachFromPage(activity)
        }

        override fun onActivityPreStop(activity: Activity?, tag: String?, intent: Intent) {
            activity?.let { this@FireworkManger.attachToPage(it) }
        }
    }

    // When non-empty, used instead of the current tab / channel
    private var cachedTab: String = ""
    private var cachedChannel: String = ""

    /**
     * Registers activityListener so attach and detach follow activity starts and stops;
     * unregisterListener removes this same instance.
     */
    @JvmStatic
    fun registerListener() {
        ActivityMonitor.addRecorder(activityListener)
    }

    @JvmStatic
    fun unregisterListener() {
        // getRecorders may return null, in which case nothing is removed.
        ActivityMonitor.getRecorders()?.remove(activityListener)
    }


    /**
     * Defers the show through the AdTaskScheduler service; if that service is not available, the
     * holder is dropped and nothing is shown.
     */
    fun scheduleFirework(activity: Activity, holder: FireworkHolder) {
        Services.get(AdTaskScheduler::class.java)
            ?.post {
                showFireworkIfNeeded(holder, activity)
            }
    }


    /**
     * A true result from enterPage comes only from enterSplash, meaning something was shown or
     * opened from the main host, so the registrar is unregistered here.
     */
    private fun showFireworkIfNeeded(holder: FireworkHolder, activity: Activity) {
        if (enterPage(holder.shareData, activity)) {
            FireworkHolder.registrar.unregister()
        }
    }

    /**
     * Appends isSingle=1 to the jump scheme; used by both routed jumps to the firework page.
     */
    private fun addSingleParam(url: String): String {
        return UrlUtils.appendQueryParam(url, "isSingle", "1")
    }


    @VisibleForTesting
    fun attachToPage(activity: Activity) {
        LogUtils.i("Firework", "attach page[$activity]")
        // Filtered pages never subscribe, so FireworkHolder events that arrive while such a page
        // is attached are not handled.
        if (isPageFiltered(activity)) return

        pageHelper.subscribeIfAbsent(FireworkHolder::class.java) { holder ->
            scheduleFirework(activity, holder)
        }
    }

    @VisibleForTesting
    fun detachFromPage(activity: Activity?) {
        LogUtils.i("Firework", "detach page[$activity]")

        pageHelper.clearSubscription()
    }

    /**
     * The other-page guide dialog returns false even when shown, relying on
     * GuideDialogListener.onDialogShow to unregister the registrar.
     */
    private fun enterPage(data: CodeShareData, activity: Activity): Boolean {
        LogUtils.i("Firework", "enterPage[$activity] with [$data]")

        return when {
            activity is MainActivityHost -> {
                enterSplash(activity, data)
            }
            // Example: a NewsDetailCallback whose item has isSensitive == 1 falls to the else
            // branch, as does any page that isPageFiltered rejects.
            !isPageFiltered(activity) && !(activity is NewsDetailCallback && isItemForbidden(activity.item)) -> {
                LogUtils.i("Firework", "other page, show guide")

                showGuideDialog(
                    activity,
                    data,
                    resolvePageType(activity)
                ) {
                    openNewsTop(activity)
                }
                false
            }
            else -> {
                LogUtils.i("Firework", "page filtered or is forbid item")
                false
            }
        }
    }

    private fun enterSplash(host: MainActivityHost, data: CodeShareData): Boolean {
        val currentTab = getCurrentTab(host)
        LogUtils.i("Firework", "enterSplash, tab = $currentTab")

        // Example: tab "news_news" goes straight to enterNewsTab; any other tab, including null,
        // shows the guide dialog, whose confirm action switches to the news top channel and then
        // continues into enterNewsTab through splashHelper.
        return if ("news_news" == currentTab) {
            enterNewsTab(host as Activity, data)
        } else {
            val channel = getCurrentChannel()

            LogUtils.i("Firework", "enterSplash, other tab, channel = $channel")

            showGuideDialog(
                host as Activity,
                data,
                channel ?: "news_news_top"
            ) {
                // Subscribes before openNewsTop runs so that an event raised by the switch can be
                // caught; the subscription is cleared after the first StringEvent whatever its
                // text, so only that one event is checked for "news_news".
                splashHelper.subscribe(StringEvent::class.java){
                    event: StringEvent -> if ("news_news" == event.text) {
                        enterNewsTab(host as Activity, data)
                    }
                    splashHelper.clearSubscription()
                }
                openNewsTop(host as Activity)
            }
        }
    }

    /**
     * Rejects landing sources that are not the landing fragment, service-marked activities and ad
     * providers; it is checked both when attaching and when choosing the guide dialog in
     * enterPage.
     */
    private fun isPageFiltered(activity: Activity): Boolean {
        return activity is LandingFragmentSource && !activity.isLandingFragment ||
            activity is ServiceMarker ||
            activity is AdvertProvider
    }

    private fun getCurrentTab(host: MainActivityHost): String? {
        if (cachedTab.isNotEmpty()) {
            return cachedTab
        } else {
            // mainHomeMgr may be null, which gives a null tab that enterSplash treats as another
            // tab.
            return host.mainHomeMgr?.getCurrentTabId()
        }
    }

    private fun getCurrentChannel(): String? {
        if (cachedChannel.isNotEmpty()) {
            return cachedChannel
        } else {
            // Returns null if NavigationApi is not registered; callers then pass "news_news_top"
            // to the guide dialog for reporting.
            return Services.instance().get(NavigationApi::class.java)?.currentChannel
        }
    }


    /**
     * Forbidden channels get the guide dialog, whose confirm action routes to the jump scheme;
     * other channels show the firework H5 directly. The result is whether that popup was shown or
     * the H5 was handled.
     */
    fun enterNewsTab(activity: Activity, data: CodeShareData): Boolean {
        val channel = getCurrentChannel()
        LogUtils.i("Firework", "enterSplash, newsTab, channel = $channel")

        return if (isChannelForbidden(channel)) {
            LogUtils.i("Firework", "forbid channel, show guide dialog")
            showGuideDialog(
                activity,
                data,
                channel ?: "news_news_top"
            ) {
                RouterFacade.requestFromString(
                    activity,
                    addSingleParam(data.jumpScheme)
                ).start()
            }
        } else {
            LogUtils.i("Firework", "normal channel, show h5")

            showFireworkH5(activity, data)
        }
    }

    /**
     * Null items are allowed and sensitive items are always forbidden; otherwise the id is checked
     * against FireworkForbidConfig, and a missing config allows the item.
     */
    private fun isItemForbidden(item: Item?): Boolean {
        if (item == null) return false
        if (item.isSensitive == 1) return true

        val forbidConfig = ConfigAccessor.getConfig(FireworkForbidConfig::class.java)
        return forbidConfig?.isForbidById(item.id) ?: false
    }


    /**
     * A missing config means no channel is forbidden.
     */
    private fun isChannelForbidden(channel: String?): Boolean {
        val forbidConfig = ConfigAccessor.getConfig(FireworkForbidConfig::class.java)
        return forbidConfig?.isForbidByChannel(channel) ?: false
    }

    private fun showGuideDialog(
        activity: Activity,
        data: CodeShareData,
        channel: String,
        onConfirm: (() -> Unit)?
    ): Boolean {

        // Dialog content comes from the share data: the background image fills both image slots,
        // the title is the first text and the jump text is the third.
        val fragment = TipStyleDialog1.Builder()
            .setImageUrls(data.background_img, data.background_img)
            .setLayoutId(2)
            .setAspectRatio(1.786f)
            .setFirstText(data.title)
            .setThirdText(data.getJumpText())
            .setDialogClickListener(GuideDialogListener(channel, onConfirm))
            .build()

        // The tag and priority 790 identify this popup to PopupManager; the full-screen firework
        // item in showFireworkH5 uses the same priority.
        val dialogItem = PopDialogItem.Builder(activity)
            .setPopUpView(fragment)
            .setTag("firework_guidesuffix_for_dismiss_by_new_pop")
            .setPriority(790)
            .setListener(
                PopReportTracker(
                    "yanhua",
                    "kouling_middle"
                )
            )
            .setAutoDismiss(true)
            .setLocation(4)
            .build()

        // Exposure is reported only when showWithPriority accepted the dialog, and that same
        // result is returned.
        return PopupManager.getOrCreate(activity).showWithPriority(dialogItem).also {
            if (it) {
                H5DialogPopupReporter.reportExposure(
                    "kouling_middle",
                    "yanhua",
                    channel,
                    ""
                )
            }
        }
    }

    /**
     * Three outcomes: an existing full-screen firework is reloaded with the new data (true); with
     * the remote switch on, the jump scheme opens as a new page (true); otherwise a new
     * FireworkView is queued, and the method returns false if its popup is refused.
     */
    fun showFireworkH5(activity: Activity, data: CodeShareData): Boolean {
        val existH5Firework = NonBlockDialogs.KOULING_FULLSCREEN.createDialog(activity) as? FireworkView

        if (existH5Firework == null) {
            if (RemoteValueConfig.isShowFireNewPage()) {
                LogUtils.i("Firework", "firwork full screnn show at new page")
                
                RouterFacade.requestFromString(
                    activity,
                    addSingleParam(data.jumpScheme)
                ).start()
            } else {
                // The activity must be a LifeCycleBaseActivity; otherwise this cast throws
                // ClassCastException.
                val firework = FireworkView(activity as LifeCycleBaseActivity, data)
                val dialogItem = PopDialogItem.Builder(activity)
                    .setPopUpView(DialogPopWrapper(firework))
                    .setAutoDismiss(true)
                    .setPriority(790)
                    .setLocation(4)
                    .setListener(
                        PopReportTracker(
                            "",
                            "kouling_fullscreen",
                        ),
                    )
                    .build()
                val showResult = PopupManager.getOrCreate(activity).showWithPriority(dialogItem)

                // Data is loaded and the view attached only after the popup is accepted, so a
                // refused popup loads nothing.
                if (showResult) {
                    firework.loadData()
                    firework.attachToWindow()
                } else {
                    LogUtils.i("Firework", "firwork full screnn can't show by priority")
                    return false
                }
            }
        } else {
            LogUtils.i("Firework", "h5 exist, reload")

            existH5Firework.reload(data)
        }

        return true
    }

    /**
     * Switches to the news_news tab on its news_news_top channel; used as the confirm action for
     * guide dialogs raised outside the news tab.
     */
    private fun openNewsTop(activity: Activity) {
        RouterFacade.requestFromString(
            activity,
            SchemeUrlBuilder.buildTabChannelUrl(
                "news_news",
                "news_news_top",
                "",
                false,
                "qqnews"
            )
        ).start()
    }

    /**
     * Ties the guide dialog to reporting and to the caller's confirm action, tagged with the
     * channel given to showGuideDialog.
     */
    private class GuideDialogListener(
        private val channel: String,
        private val onConfirm: (() -> Unit)?
    ) : BasePopDialogFragment.DialogClickListener {
        override fun onDialogShow(fragment: BasePopDialogFragment) {
            // Unregistering on show stops further FireworkHolder handling once a guide dialog is
            // visible, since enterPage returns false for that path.
            FireworkHolder.registrar.unregister()

            H5DialogPopupReporter.reportClose(
                "kouling_middle",
                "yanhua",
                channel,
                "",
            )
        }

        override fun onDialogDismiss(fragment: BasePopDialogFragment) {
            H5DialogPopupReporter.reportClick(
                "kouling_middle",
                "button",
                "yanhua",
                channel,
                ""
            )

            // onConfirm runs whenever the dialog is dismissed, right after the click report.
            onConfirm?.invoke()
        }

        // TipStyleDialog1 has no close button: it never calls this.
        override fun onDialogAction(fragment: BasePopDialogFragment) {
        }
    }
}
