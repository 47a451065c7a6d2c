/*
 * Connects a focus button to a HotEvent, keeping the focus state in the shared HotEventFocusCache,
 * keyed by the event's cmsId after ItemHelper.Helper.transIdToNolimt. The base handler calls
 * bindFocusData when the event is focused and applyUnfocus when it is unfocused; isFocused reads
 * the cache back. Calls to registerSubscriptionListener and unregisterSubscriptionListener should
 * be paired, so the RxBus TagHolder subscription lives only while it is needed. The button's look
 * is updated only when the view is a CustomFocusBtn.
 */
package com.tencent.news.thing.controller

import android.content.Context
import android.view.View
import com.tencent.news.actionbar.TagHolder
import com.tencent.news.biz.push.api.PushGuideDialogApi
import com.tencent.news.data.ItemClassifier
import com.tencent.news.focus.view.CustomFocusBtn
import com.tencent.news.model.pojo.IContextInfoProvider
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.model.pojo.search.HotEvent
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.thing.cache.HotEventFocusCache
import com.tencent.news.topic.topic.controller.BaseFocusBtnHandler
import com.tencent.news.utilshelper.SubscriptionHelper

class HotEventFocusController(context: Context?, hotEvent: HotEvent?, focusView: View?) :
    BaseFocusBtnHandler<IContextInfoProvider>(context, hotEvent, focusView) {
    /**
     * Kotlin sets this field to null before the init block copies the constructor's view into it,
     * so any override run from the base constructor sees null here.
     */
    private var focusView: View? = null
    private var subscriptionHelper: SubscriptionHelper

    init {
        this.focusView = focusView
        // The subscription helper is created after this call, so code reached from onActionClick
        // must not use subscriptionHelper.
        onActionClick()
        subscriptionHelper = SubscriptionHelper()
    }

    fun registerSubscriptionListener() {
        // Focuses this event when a TagHolder event with the same id is posted
        subscriptionHelper.subscribeIfAbsent(TagHolder::class.java) { event: TagHolder ->
            if (ItemClassifier.isSameIdNoLimit(event.getTag(), (this.dataProvider as HotEvent).cmsId)) {
                focusWithNetworkCheck(true)
                // The matched sticky event is removed after focusing, so a later subscriber does
                // not receive it again.
                RxBus.getDefault().removeStickyEventIfMatch(event)
            }
        }
    }

    fun unregisterSubscriptionListener() {
        // Drops the TagHolder subscription made in registerSubscriptionListener.
        subscriptionHelper.clearSubscription()
    }

    override fun applyFocusState(isFocus: Boolean, doAnim: Boolean) {
        val focusView: View? = focusView
        // Any other kind of view is left unchanged, and doAnim has no effect here.
        val focusBtn = if (focusView is CustomFocusBtn) focusView else null
        if (focusBtn != null) {
            focusBtn.setIsFocus(isFocus)
        }
    }

    override fun bindFocusData(view: IContextInfoProvider) {
        bindFocusData(view as HotEvent?)
    }

    override fun checkFocusData(view: IContextInfoProvider): Boolean {
        // An event with a null or empty cmsId fails this check.
        return hasCmsId(view as HotEvent?)
    }

    /**
     * A null event does nothing; otherwise the event is cached as focused (the cache reads its
     * subscriber count from the event), then the push guide dialog is offered if that service is
     * registered.
     */
    fun bindFocusData(hotEvent: HotEvent?) {
        if (hotEvent == null) {
            return
        }
        HotEventFocusCache.getInstance().addFocus(hotEvent)
        val pushGuideApi = Services.get(PushGuideDialogApi::class.java)
        if (pushGuideApi != null) {
            // Only focusView and the "thing_focus" key are passed; the first argument is always
            // null.
            pushGuideApi.tryShowFocusPushGuideDialog(null, "thing_focus", focusView)
        }
    }

    /**
     * Despite its name, this removes the event from the focus cache, and applyUnfocus uses it that
     * way.
     */
    fun cacheEvent(data: HotEvent?) {
        if (data == null) {
            return
        }
        HotEventFocusCache.getInstance().removeFocus(data)
    }

    override fun isFocused(): Boolean {
        // With no data provider this returns false without touching the cache.
        return dataProvider != null && HotEventFocusCache.getInstance()
            .containsId(ItemHelper.Helper.transIdToNolimt((dataProvider as HotEvent).cmsId))
    }

    override fun getExtraReportParams(): MutableMap<String?, Any?> {
        val map: MutableMap<String?, Any?> = LinkedHashMap()
        // The report id comes from reportEventId rather than cmsId, converted the same way as the
        // cache key.
        map["event_id"] = ItemHelper.Helper.transIdToNolimt((dataProvider as HotEvent).reportEventId)
        return map
    }

    override fun getFocusType(): String {
        return "news_thing"
    }

    override fun getTriggerFrom(): String {
        return "focus_hot_event"
    }

    override fun getLoginPolicyFlag(): Boolean {
        return true
    }

    /**
     * Returns false for a null event, a null cmsId or "", and true for any other id.
     */
    fun hasCmsId(event: HotEvent?): Boolean {
        val cmsId = event?.cmsId
        return cmsId != null && cmsId.isNotEmpty()
    }

    override fun applyUnfocus(dataProvider: IContextInfoProvider?) {
        cacheEvent(dataProvider as HotEvent?)
    }

}
