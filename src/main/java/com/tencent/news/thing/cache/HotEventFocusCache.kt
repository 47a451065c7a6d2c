/*
 * Keeps the user's followed hot events as a singleton focus cache, supplying the event-specific
 * hooks of AbsFocusCache: focus id, title, subscription count, model creation, cache file path and
 * JSON list type. A focus change reaches sync, which sends one subscribe or cancel request through
 * SubscribeApi, with the base's asCallback as the response handler, and logs both ids. A
 * LoginEvent of type 4 copies the current focus items into MyFocusCache's event list and writes
 * that data asynchronously. Every method and initializer here first asks PatchRedirectCenter for a
 * redirector, and when one is returned it runs in place of the body.
 */
package com.tencent.news.thing.cache

import com.google.gson.reflect.TypeToken
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.api.SubscribeApi
import com.tencent.news.cache.focus.AbsFocusCache
import com.tencent.news.core.list.model.BaseFocusKmmModel
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.model.pojo.search.HotEvent
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.rx.RxBus
import com.tencent.news.ui.my.focusfans.focus.utils.FocusLog
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache
import com.tencent.news.utils.text.StringUtil
import com.tencent.renews.network.base.command.TNRequest
import java.io.File
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Queue

/**
 * The constructor is private, so the only instance is the one InstanceHolder creates and
 * getInstance returns.
 */
class HotEventFocusCache private constructor() : AbsFocusCache() {

    /**
     * Subclassing TypeToken keeps the Queue<HotEvent> generic type available at runtime for
     * getListType.
     */
    class HotEventTypeToken : TypeToken<Queue<HotEvent>>() {
        init {
            PatchRedirectCenter.getRedirector(26655, 1)?.redirect(1, this)
        }
    }

    /**
     * The instance is built when this holder is first initialized, which happens on the first
     * getCache call rather than at class load.
     */
    private object InstanceHolder {
        @JvmField
        val hotEventCache = HotEventFocusCache()

        init {
            PatchRedirectCenter.getRedirector(26654, 1)?.redirect(1, this)
        }

        fun getCache(): HotEventFocusCache {
            val redirector = PatchRedirectCenter.getRedirector(26654, 2)
            if (redirector != null) {
                return redirector.redirect(2, this) as HotEventFocusCache
            }
            return hotEventCache
        }
    }

    init {
        val redirector = PatchRedirectCenter.getRedirector(26656, 1)
        if (redirector != null) {
            redirector.redirect(1, this)
        } else {
            // This tag prefixes every log tag the class writes. The login subscription's
            // Disposable is not kept, so the subscription lasts as long as the singleton.
            tag = "ThingFocusCache"
            RxBus.getDefault().toObservable(LoginEvent::class.java).subscribe { event: LoginEvent ->
                onSubscribeEvent(event)
            }
        }
    }

    companion object {
        init {
            PatchRedirectCenter.getRedirector(26653, 1)?.redirect(1, this)
        }

        @JvmStatic
        fun getInstance(): HotEventFocusCache {
            val redirector = PatchRedirectCenter.getRedirector(26653, 2)
            if (redirector != null) {
                return redirector.redirect(2, this) as HotEventFocusCache
            }
            return InstanceHolder.getCache()
        }

        @JvmStatic
        fun onSubscribeEvent(loginEvent: LoginEvent) {
            val redirector = PatchRedirectCenter.getRedirector(26656, 17)
            if (redirector != null) {
                redirector.redirect(17, loginEvent)
                return
            }
            // Only event type 4 triggers the save, and other login events are ignored. Since this
            // runs on the companion, it reaches the cache through getInstance.
            if (loginEvent.eventType == 4) {
                getInstance().saveToMyFocusData()
            }
        }
    }

    override fun getFocusId(model: BaseFocusKmmModel?): String {
        val redirector = PatchRedirectCenter.getRedirector(26656, 3)
        if (redirector != null) {
            return redirector.redirect(3, this, model) as String
        }
        // A null model, or one that is not a HotEvent, passes a null cmsId to transIdToNolimt.
        return ItemHelper.Helper.transIdToNolimt((model as? HotEvent)?.cmsId)
    }

    override fun getCacheFilePath(): String {
        val redirector = PatchRedirectCenter.getRedirector(26656, 7)
        if (redirector != null) {
            return redirector.redirect(7, this) as String
        }
        // The path is built by plain concatenation: cacheDir, "hotEvent", one separator, the user
        // directory part, MyFocusCache's user suffix, then ".json". No separator is inserted after
        // cacheDir or between the two user parts.
        return cacheDir + "hotEvent" + File.separator + getUserDirPath() + MyFocusCache.getUserFileSuffix() + ".json"
    }

    override fun getListType(): Type {
        val redirector = PatchRedirectCenter.getRedirector(26656, 12)
        if (redirector != null) {
            return redirector.redirect(12, this) as Type
        }
        // A fresh token is made on each call, and its type is Queue<HotEvent>.
        return HotEventTypeToken().type
    }

    override fun onSyncStart(httpRequest: TNRequest<*>?, str: String?) {
        val redirector = PatchRedirectCenter.getRedirector(26656, 14)
        if (redirector != null) {
            redirector.redirect(14, this, httpRequest, str)
            return
        }
        // Logging happens only when a request is present. article_id and action are read back from
        // the request's URL params.
        if (httpRequest != null) {
            FocusLog.logInfo(
                tag + "-sync-" + str,
                "sub_event_id:${httpRequest.config.getUrlParams("article_id")} " +
                    "action:${httpRequest.config.getUrlParams("action")}"
            )
        }
    }

    override fun onFocusChanged(cell: BaseFocusKmmModel?, z: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(26656, 26)
        if (redirector != null) {
            redirector.redirect(26, arrayOf<Any?>(this, cell, z))
            return
        }
        // This cast, like those in getModelTitle, getModelSubCount and sync, lets null through but
        // throws ClassCastException for any other model type.
        logFocusAction(cell as HotEvent?, z)
    }

    override fun onSyncSuccess(key: String?, str: String?) {
        val redirector = PatchRedirectCenter.getRedirector(26656, 15)
        if (redirector != null) {
            redirector.redirect(15, this, key, str)
            return
        }
        // SYNC_FORMAT is filled with key first and str second.
        FocusLog.logWarning(tag + "-sync-OK", String.format(AbsFocusCache.SYNC_FORMAT, key, str))
    }

    override fun saveToMyFocusData() {
        val redirector = PatchRedirectCenter.getRedirector(26656, 8)
        if (redirector != null) {
            redirector.redirect(8, this)
            return
        }
        // Only the event list in the shared MyFocusCache data is replaced, with a copy of this
        // cache's items. The whole data object is then written asynchronously, so its other lists
        // are written back as they were read.
        val collectCurrentData = MyFocusCache.getInstance().getCacheData()
        collectCurrentData.setEventList(ArrayList(getFocusItems<HotEvent>()))
        MyFocusCache.getInstance().writeCacheToDiskAsync(collectCurrentData)
    }

    override fun getModelTitle(cell: BaseFocusKmmModel?): String {
        val redirector = PatchRedirectCenter.getRedirector(26656, 22)
        if (redirector != null) {
            return redirector.redirect(22, this, cell) as String
        }
        return getEventTitle(cell as HotEvent?)
    }

    fun getFocusType(): Int {
        val redirector = PatchRedirectCenter.getRedirector(26656, 9)
        if (redirector != null) {
            return redirector.redirect(9, this) as Int
        }
        // The constant 9 is returned regardless of state.
        return 9
    }

    override fun getModelSubCount(cell: BaseFocusKmmModel?): Int {
        val redirector = PatchRedirectCenter.getRedirector(26656, 20)
        if (redirector != null) {
            return redirector.redirect(20, this, cell) as Int
        }
        return getSubCount(cell as HotEvent?)
    }

    override fun createModel(cellId: String?): BaseFocusKmmModel {
        val redirector = PatchRedirectCenter.getRedirector(26656, 25)
        if (redirector != null) {
            return redirector.redirect(25, this, cellId) as BaseFocusKmmModel
        }
        // The result carries only the normalized cmsId and no other fields.
        return buildHotEvent(cellId)
    }

    override fun sync(tagID: String?, focus: BaseFocusKmmModel?, cancelFocus: BaseFocusKmmModel?) {
        val redirector = PatchRedirectCenter.getRedirector(26656, 19)
        if (redirector != null) {
            redirector.redirect(19, this, tagID, focus, cancelFocus)
            return
        }
        doSync(tagID, focus as HotEvent?, cancelFocus as HotEvent?)
    }

    fun buildHotEvent(cmsId: String?): HotEvent {
        val redirector = PatchRedirectCenter.getRedirector(26656, 13)
        if (redirector != null) {
            return redirector.redirect(13, this, cmsId) as HotEvent
        }
        val hotEvent = HotEvent()
        // The id goes through the same transIdToNolimt as getFocusId, so a built event and a
        // cached one with the same raw id give the same focus id.
        hotEvent.setCmsId(ItemHelper.Helper.transIdToNolimt(cmsId))
        return hotEvent
    }

    fun getEventTitle(hotEvent: HotEvent?): String {
        val redirector = PatchRedirectCenter.getRedirector(26656, 6)
        if (redirector != null) {
            return redirector.redirect(6, this, hotEvent) as String
        }
        // A null event or a null title gives an empty string.
        return hotEvent?.title ?: ""
    }

    fun getSubCount(hotEvent: HotEvent?): Int {
        val redirector = PatchRedirectCenter.getRedirector(26656, 4)
        if (redirector != null) {
            return redirector.redirect(4, this, hotEvent) as Int
        }
        // subCount is parsed as an int, and a null event or null subCount falls back to 0.
        return StringUtil.parseIntOr(hotEvent?.subCount, 0)
    }

    fun logFocusAction(hotEvent: HotEvent?, z: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(26656, 16)
        if (redirector != null) {
            redirector.redirect(16, arrayOf<Any?>(this, hotEvent, z))
            return
        }
        // z true logs a subscribe and false a cancel, each with the normalized focus id.
        if (z) {
            FocusLog.logWarning(tag + "-doSub", "sub_id:" + getFocusId(hotEvent))
        } else {
            FocusLog.logWarning(tag + "-doCancelSub", "cancel_id:" + getFocusId(hotEvent))
        }
    }

    fun doSync(tagId: String?, focusId: HotEvent?, cancelFocusId: HotEvent?) {
        val redirector = PatchRedirectCenter.getRedirector(26656, 2)
        if (redirector != null) {
            redirector.redirect(2, this, tagId, focusId, cancelFocusId)
            return
        }
        val subKeys = ItemHelper.Helper.transIdToNolimt(focusId?.cmsId)
        val cancelSubKey = ItemHelper.Helper.transIdToNolimt(cancelFocusId?.cmsId)
        // When both normalized ids are null or blank, no request is sent and nothing is logged.
        if (subKeys.isNullOrBlank() && cancelSubKey.isNullOrBlank()) {
            return
        }
        // A non-blank cancel id wins, so when both are given only the cancel is sent. For example,
        // focus "a" with a blank cancel sends ("a", true), while focus "a" with cancel "b" sends
        // ("b", false).
        val isSub = cancelSubKey.isNullOrBlank()
        // The request's response is routed to the base class's asCallback, and submit sends it.
        SubscribeApi.setHotEventSubscription(
            if (isSub) {
                subKeys
            } else {
                cancelSubKey
            },
            isSub
        ).response(asCallback()).submit()
        // Both normalized ids are logged, whichever one was actually sent.
        FocusLog.logWarning(
            "${tag}doSync",
            "subKeys:$subKeys, cancelSubKey:$cancelSubKey"
        )
    }
}
