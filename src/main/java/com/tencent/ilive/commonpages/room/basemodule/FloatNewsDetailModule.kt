/*
 * Shows a floating news-detail panel over the live room and keeps the room player's mute state in
 * step with play events from elsewhere in the app. onCreate builds the panel component and opens
 * two RxBus subscriptions: ItemHolder events go through show to attach and fill the panel, while
 * SourceEvent events for this room's cmsId mute or unmute the player. The panel height comes from
 * the last setTopPadding call, so it should arrive before an item does. Both subscriptions live
 * until onDestroy, and back presses reach the panel before the base module.
 */
package com.tencent.ilive.commonpages.room.basemodule

import android.app.Activity
import android.content.Context
import android.view.View
import com.tencent.ilive.floatnewsdetailcomponent_interface.FloatNewsDetailComponent
import com.tencent.ilive.floatnewsdetailcomponent_interface.ItemHolder
import com.tencent.ilive.interfaces.ForceSkinController
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.event.SourceEvent
import com.tencent.news.extension.isNotTrue
import com.tencent.news.extension.isTrue
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.rx.RxBus
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.tip.ToastHelper2
import rx.Subscription

class FloatNewsDetailModule : BaseLayoutModule() {

    /**
     * Null until onCreate; every use is null-safe, so calls made before creation do nothing.
     */
    private var floatNewsComponent: FloatNewsDetailComponent? = null

    /**
     * Height handed to the panel on attach; it stays 0 until setTopPadding runs.
     */
    private var contentHeight = 0

    private var channelSubscription: Subscription? = null
    private var playStateSubscription: Subscription? = null

    private var decorView: View? = null

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        initComponent()
        subscribeChannelEvents()
        subscribePlayStateEvents()
        // Only an Activity context yields a decor view; with any other context clearSystemUiFlag
        // later does nothing.
        decorView = (context as? Activity)?.window?.decorView
    }

    private fun initComponent() {

        floatNewsComponent = componentLoader.load(FloatNewsDetailComponent::class.java)
            .build()
    }

    override fun onOrientationChanged(isFull: Boolean) {
        super.onOrientationChanged(isFull)
        if (floatNewsComponent?.isShowing().isNotTrue()) {
            return
        }

        // When this remote config flag is true, the system UI flag reset is skipped entirely.
        if (RDConfig.getBoolean("disable_live_float_news_detail_clear_flag")) {
            return
        }

        if (isFull) {
            // Runs only when entering full screen while the panel is showing, and is posted to the
            // main thread 500 ms later rather than done inline.
            AppUtil.postToMainThreadDelayed({ clearSystemUiFlag() }, 500L)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unsubscribeChannelEvents()
        unsubscribePlayStateEvents()
    }

    override fun onBackPressed(): Boolean {
        // The panel gets the first chance to consume back; the base module handles it only if the
        // panel result is not true.
        return floatNewsComponent?.onBackPressed().isTrue() || super.onBackPressed()
    }

    override fun setTopPadding(i: Int, top: Int, j: Int) {
        super.setTopPadding(i, top, j)
        // Example: top 120 and j 600 give contentHeight 720, which the next show call passes to
        // the panel.
        contentHeight = top + j
    }

    private fun subscribeChannelEvents() {
        // Dropping any earlier subscription keeps repeated calls from leaving two listeners that
        // would show the same item twice.
        channelSubscription?.unsubscribe()
        channelSubscription = RxBus.getDefault().toObservable(ItemHolder::class.java).subscribe {
            if (it != null) {
                show(it.item)
            }
        }
    }


    private fun unsubscribeChannelEvents() {
        channelSubscription?.unsubscribe()
    }

    private fun subscribePlayStateEvents() {
        playStateSubscription?.unsubscribe()
        playStateSubscription = RxBus.getDefault().toObservable(SourceEvent::class.java).subscribe {
            this.onPlayStateEvent(it)
        }
    }

    private fun unsubscribePlayStateEvents() {
        playStateSubscription?.unsubscribe()
    }

    private fun onPlayStateEvent(event: SourceEvent?) {
        if (event == null) {
            return
        }
        // Events (their msg is the playing item's cmsId, their event type the play state) without a cmsId, or for another room, are ignored so only this room's player is
        // muted.
        if (event.msg.isNullOrEmpty()) {
            return
        }
        if (getCmsId() != event.msg) {
            return
        }
        logMessage("module playStateEvent:$event")
        // Type 1 mutes the player, types 2 and 3 unmute it, and any other type is only logged.
        when (event.eventType) {
            1 -> {
                playerService?.mutePlay(true)
            }
            2,
            3 -> {
                playerService?.mutePlay(false)
            }
        }
    }

    private fun logMessage(text: String, highLight: Boolean = false) {
        // The toast appears only in debug builds and only when highLight is true; the log line is
        // written either way.
        if (AppUtil.isDebugMode() && highLight) {
            ToastHelper2.getInstance().showWithDuration(text, 1)
        }
        LogFacade.warnMessage(MODULE_NAME, text)
    }

    private fun getCmsId(): String? {
        return guestUseCase?.newsRoomInfo?.baseInfo?.cmsid
    }

    private fun getChannelId(): String {
        // Falls back to the default channel when extraInfo is missing, has no entry for the key,
        // or holds a non-String value.
        return (guestUseCase?.newsRoomInfo?.extraInfo?.get("key_channel_id") as? String)
            ?: "news_news_top" //默认频道
    }

    private fun clearSystemUiFlag() {
        // Assigning replaces the whole flag set with just these two layout flags, clearing every
        // other visibility flag on the decor view.
        decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        logMessage("do clearFlag")
    }

    private fun show(item: Item?) {
        floatNewsComponent?.let {
            // Each call re-attaches and re-registers the listener before loading the item, using
            // whatever contentHeight holds at that moment.
            it.attachToContainer(getSubpageContainer(), contentHeight)
            it.setOnVisibilityChangeListener { context, visible ->
                handleSkin(context, visible)
            }
            it.showNewsDetail(item, getChannelId(), getCmsId())
        }
    }

    /**
     * Forced skin is disabled while the panel is visible and enabled again when hidden, only if
     * the context implements ForceSkinController.
     */
    private fun handleSkin(context: Context?, visible: Boolean) {
        (context as? ForceSkinController)?.setDisableForceSkin(visible)
    }

    companion object {
        private const val MODULE_NAME = "LiveRelatePage"
    }
}
