/*
 * Keeps a channel list in step with its top sort mode and the privacy visit mode. attach registers
 * the controller as a lifecycle behavior, binds reportParams to the channel model, pushes the
 * current mode and records the visit mode. Page create and destroy subscribe and unsubscribe
 * EventCode events and add and remove the NewsTopSortListener service. Sort mode and privacy
 * changes lead to reloadList, which pushes the mode, updates the footer and refreshes the list. A
 * privacy change while the list is hidden sets privacyChanged, and onShow consumes that flag
 * together with any sticky NoopHolder event.
 */
package com.tencent.news.ui.controller

import android.content.Intent
import android.view.View
import com.tencent.news.autoreport.api.WeakHolder
import com.tencent.news.extension.isTrue
import com.tencent.news.http.RequestParamsBuilder
import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.list.framework.lifecycle.PageLifecycleHelper
import com.tencent.news.log.LogFacade
import com.tencent.news.mainpage.tab.news.api.NewsTopSortListener
import com.tencent.news.mainpage.tab.news.api.NewsTopSortMode
import com.tencent.news.news.list.api.LocalFeatureApi
import com.tencent.news.privacy.api.event.EventCode
import com.tencent.news.qnchannel.api.setNewsTopSortMode
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.shareprefrence.SettingPrefs
import com.tencent.news.startup.privacy.PrivacyService
import com.tencent.news.system.observable.SettingObservable
import com.tencent.news.ui.mainchannel.AbsChannelContentView
import com.tencent.news.ui.module.core.bindDynamicParamProvider
import com.tencent.news.ui.module.core.unbindDynamicParamProvider
import com.tencent.news.ui.view.CompleteLoadAndRetryBar
import com.tencent.news.utils.NewsTopModePageConfig
import com.tencent.news.utils.NoopHolder
import com.tencent.news.utils.TopModeConfigProvider
import com.tencent.news.utilshelper.SubscriptionHelper

class NewsTopModeController(view: AbsChannelContentView) : PageLifecycle, NewsTopSortListener {

    private lateinit var contentView: AbsChannelContentView
    private lateinit var subscriptionHelper: SubscriptionHelper
    /**
     * Set only when a privacy code arrives while the list is not showing; getNeedsRefreshOnShow
     * clears it and triggers one reload.
     */
    private var privacyChanged = false
    /**
     * Starts at -1 so the first EventCode always differs; attach overwrites it with the visit
     * mode, and it is then compared against incoming codes.
     */
    private var currentMode = -1
    private lateinit var reportParams: ReportParams

    init {
        contentView = view
        subscriptionHelper = SubscriptionHelper()
        currentMode = -1
        reportParams = ReportParams()
    }

    override fun onInitView(view: View) {
        PageLifecycleHelper.dispatchInitView(this, view)
        // The footer takes the privacy state at init time; later privacy codes update it through
        // refreshCompleteText.
        contentView.listView?.changeFooterView(
            CompleteLoadAndRetryBar(contentView.requireContext(), isPrivacyAgreed(), getNoMorePrompt())
        )
    }

    override fun onPageCreateView() {
        PageLifecycleHelper.dispatchPageCreateView(this)
        LogFacade.warnMessage(TAG, "onPageCreateView, register")
        subscriptionHelper.subscribe(EventCode::class.java, ::onPrivacyModeChanged)
        // Registering here lets other code reach onTopSortModeChanged through the service
        // registry; onPageDestroyView clears it by registering null.
        contentView.operatorHandler.serviceRegistry?.registerService(NewsTopSortListener::class.java, this)
        updateFooterText()
    }

    override fun onPageDestroyView() {
        PageLifecycleHelper.dispatchPageDestroyView(this)
        LogFacade.warnMessage(TAG, "onPageDestroyView, unregister")
        // reset forces the last branch of updateFooterText, so the footer goes back to the base
        // complete view with an empty short tip.
        updateFooterText(true)
        contentView.operatorHandler.serviceRegistry?.registerService(NewsTopSortListener::class.java, null)
        subscriptionHelper.clearSubscription()
        // Undoes what attach did, so a later attach starts from an unbound model.
        contentView.unRegisterPageLifecycleBehavior(this)
        contentView.getChannelModel().unbindDynamicParamProvider(reportParams)
    }

    override fun onShow() {
        PageLifecycleHelper.dispatchShow(this)
        if (getNeedsRefreshOnShow()) {
            reloadList()
        }
    }

    override fun onHide() {
        PageLifecycleHelper.dispatchHide(this)
    }

    override fun onTopSortModeChanged(mode: NewsTopSortMode) {
        // A change to the current type is ignored, so no reload happens.
        if (NewsTopSortModeProvider.sortModeType == mode.type) {
            return
        }
        // Recommend mode never writes sortModeType. Instead it installs a one-shot cache callback,
        // persists the inNewsTopRecommendMode setting and publishes a NoopHolder for
        // getNeedsRefreshOnShow to find.
        if (mode.type == NewsTopSortMode.RECOMMEND.type) {
            val cache = contentView.cache
            cache.setItemCache(RecommendModeCallback(cache, this))
            SettingObservable.getInstance().apply {
                val setting = settingInfo
                setting.inNewsTopRecommendMode = true
                updateData(setting)
                SettingPrefs.saveSettings(setting)
            }
            RxBus.getDefault().publish(NoopHolder())
        } else {
            NewsTopSortModeProvider.sortModeType = mode.type
        }
        // Passing true makes reloadList call onListViewRefresh when isTopSortMode holds.
        reloadList(true)
    }

    override fun onParsePageIntent(intent: Intent) {
        PageLifecycleHelper.dispatchParsePageIntent(this, intent)
    }

    fun attach() {
        LogFacade.warnMessage(TAG, "attach sort mode controller")
        contentView.registerPageLifecycleBehavior(this)
        contentView.getChannelModel().bindDynamicParamProvider(reportParams)
        setupMode()
        // Read after setupMode; this is the baseline against which onPrivacyModeChanged filters
        // duplicate codes.
        currentMode = RequestParamsBuilder.getVisitMode()
    }

    /**
     * Only logs; the teardown lives in onPageDestroyView.
     */
    fun detach() {
        LogFacade.warnMessage(TAG, "detach sort mode controller")
    }

    fun reloadList(reloadType: Boolean = false) {
        setupMode()
        updateFooterText()
        // Example: reloadType true and top sort mode gives onListViewRefresh(9, false); every
        // other combination gives doTopRefreshByType(9).
        if (reloadType && isTopSortMode()) {
            contentView.onListViewRefresh(9, false)
        } else {
            contentView.doTopRefreshByType(9)
        }
    }

    private fun onPrivacyModeChanged(code: EventCode) {
        // canInterceptScroll is used as the test for whether the list is currently visible.
        val isListShowing = contentView.operatorHandler.canInterceptScroll()
        LogFacade.warnMessage(TAG, "privacy change, cur mode = $currentMode, new mode = ${code.code} list showing = $isListShowing")
        if (currentMode == code.code) {
            return
        }
        currentMode = code.code
        // Both the reload and the deferral sit inside this block, so with no footer view only
        // currentMode changes.
        contentView.listView?.footView?.let {
            if (it is CompleteLoadAndRetryBar) {
                // Only code 2 passes false.
                it.refreshCompleteText(code.code != 2)
            }
            if (isListShowing) {
                reloadList()
            } else {
                privacyChanged = true
            }
        }
    }

    private fun setupMode() {
        Services.callMayNull(LocalFeatureApi::class.java) {
            it.dump()
        }
        // Outside top sort mode the provider is reset to SELECT and the channel model receives an
        // empty mode string.
        val modeType = if (isTopSortMode()) {
            NewsTopSortModeProvider.sortModeType.toString()
        } else {
            NewsTopSortModeProvider.sortModeType = NewsTopSortMode.SELECT.type
            ""
        }
        LogFacade.warnMessage(TAG, "setupMode, mode = $modeType")
        contentView.getChannelModel()?.setNewsTopSortMode(modeType)
    }

    private fun updateFooterText(reset: Boolean = false) {
        contentView.listView?.footView?.also {
            // Example: currentMode 2 without reset shows the no-more prompt; currentMode 1 in top
            // sort mode shows the short tip; reset true always clears the tip.
            if (currentMode == 2 && !reset) {
                it.isShowBaseComplete = false
                if (it is CompleteLoadAndRetryBar) {
                    it.setNoPersonalizedCompleteText(getNoMorePrompt())
                } else {
                    it.setCompleteText(getNoMorePrompt())
                }
            } else if (isTopSortMode() && !reset) {
                it.isShowBaseComplete = true
                it.setShortCompleteTips("已经到底啦")
            } else {
                it.isShowBaseComplete = true
                it.setShortCompleteTips("")
            }
        }
    }

    fun getPageConfig(): NewsTopModePageConfig? {
        return Services.get(TopModeConfigProvider::class.java)?.getConfig()
    }

    private fun isPrivacyAgreed(): Boolean {
        return Services.get(PrivacyService::class.java)?.isPolicyAccepted().isTrue()
    }

    fun isManualMode(): Boolean {
        return isTopSortMode()
    }

    /**
     * Consumes a pending sort mode change event or privacy change and tells whether the list must reload.
     */
    private fun getNeedsRefreshOnShow(): Boolean {
        val sticky = RxBus.getDefault().getSticky(NoopHolder::class.java)
        LogFacade.warnMessage(TAG, "onShow, needRefresh = [modeChange: $sticky, privacy change: $privacyChanged]")
        if (sticky != null) {
            // The sticky event is removed even when privacy is not agreed, so it triggers at most
            // one check. In that case the decision falls through to privacyChanged.
            RxBus.getDefault().removeStickyEventIfMatch(sticky)
            if (isPrivacyAgreed()) {
                return true
            }
        }
        if (privacyChanged) {
            privacyChanged = false
            return true
        }
        return false
    }

    /**
     * getParams reads isTopSortMode on every call, so is_manual_mode (1 or 0) reflects the mode at
     * the moment the channel model asks.
     */
    class ReportParams : WeakHolder<Any>(null) {
        override fun getParams(): MutableMap<String, Any?> {
            val manualMode = if (isTopSortMode()) 1 else 0
            return mutableMapOf(
                "is_manual_mode" to manualMode
            )
        }
    }

    companion object {
        private const val TAG = "NewsTopModeController"
    }
}
