/*
 * A Hippy-hosted frame layout holding one follow button that can be bound to a guest, topic,
 * channel, tag, hot event or article. setData stores the type and payload, then dispatches by type
 * to a bind method that either hides the button when the payload lacks usable data or builds a
 * focus handler through bindFocusHandler. That handler becomes the button's click listener and
 * reports state changes, which notifyFollowStateChange forwards to the Hippy side as an
 * onFollowStateChange event. Before the view is attached, setData only records the latest payload,
 * and onAttachedToWindow replays it once the button has been added. While attached, a write-back
 * subscription can trigger a click and resend the state.
 */
package com.tencent.news.hippy.ui.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View

import androidx.annotation.VisibleForTesting

import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.uimanager.HippyViewEvent
import com.tencent.news.data.toHotEvent
import com.tencent.news.extension.getStringById
import com.tencent.news.focus.behavior.config.AltBehaviorConfigNine
import com.tencent.news.focus.behavior.config.AltBehaviorConfigOne
import com.tencent.news.focus.behavior.config.AltBehaviorConfigTen
import com.tencent.news.focus.behavior.config.FocusBehaviorConfigContract
import com.tencent.news.focus.behavior.text.FocusTextBehavior
import com.tencent.news.focus.behavior.text.FocusTextSecondary
import com.tencent.news.focus.behavior.text.FocusTextTertiary
import com.tencent.news.focus.view.IconFontCustomFocusBtn
import com.tencent.news.hippy.framework.view.relayout
import com.tencent.news.hippy.list.getChlid
import com.tencent.news.hippy.list.getHotEvent
import com.tencent.news.hippy.list.parseObj
import com.tencent.news.hippy.list.getTagInfo
import com.tencent.news.hippy.list.subscribeWriteBack
import com.tencent.news.hippy.list.component.QNHippyFrameLayout
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.topic.TopicItem
import com.tencent.news.news.list.NewsListResourceIdsAlt
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.res.ResourceIds
import com.tencent.news.tag.controller.TagFocusController
import com.tencent.news.thing.controller.HotEventFocusController
import com.tencent.news.topic.topic.controller.BaseFocusBtnHandler
import com.tencent.news.topic.topic.controller.TopicFocusButtonPresenter
import com.tencent.news.ui.GuestFocusController
import com.tencent.news.ui.hottrace.HotTraceFocus
import com.tencent.news.ui.hottrace.SpecialFocusTrace
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utilshelper.SubscriptionHelper

class QNFollowButton(context: Context) : QNHippyFrameLayout(context) {

    /**
     * Created lazily on first access, but only added as a child in onAttachedToWindow.
     */
    @VisibleForTesting
    val followBtn: IconFontCustomFocusBtn by lazy {
        HippyFocusBtn(nativeContext)
    }

    /**
     * Becomes true once the button has been added; until then setData records its data and returns
     * without binding.
     */
    private var hasInitialed = false
    private val onFollowStateChangeEvent by lazy { HippyViewEvent("onFollowStateChange") }
    private val writeBackHandler by lazy { SubscriptionHelper() }
    /**
     * Replaced on every successful bind and null before the first one, so isFollowed and the
     * write-back click act only on the most recent subject.
     */
    private var followHandler: BaseFocusBtnHandler<*>? = null

    /**
     * The setter reaches only the handler that exists now; guest handlers also get the flag when
     * they are created, but other handler kinds pick it up only if this is set after binding.
     */
    var showCancelDlg: Boolean = true
        set(value) {
            field = value
            followHandler?.setLoginPolicyFlag(value)
        }

    /**
     * Holds only the latest setData call, so several calls before attach collapse into one replay.
     */
    private var focusData: HippyFocusData? = null

    /**
     * Only "special" selects SpecialFocusTrace; any other type, which from setData means
     * "hotTrace", gets HotTraceFocus. The takeIf guards skip writing visibility when it already
     * has the target value.
     */
    private fun bindArticleFocusBtn(data: HippyMap, type: String) {
        val item = data.parseObj("item", Item::class.java)
        if (item == null) {
            followBtn.takeIf { it.visibility != GONE }?.visibility = GONE
        } else {
            followBtn.takeIf { it.visibility != VISIBLE }?.visibility = VISIBLE
            when (type) {
                "special" -> bindFocusHandler { SpecialFocusTrace(nativeContext, item, followBtn) }
                else -> bindFocusHandler { HotTraceFocus(nativeContext, item, followBtn) }
            }
        }
    }

    /**
     * The config is set after bindFocusHandler, so AltBehaviorConfigOne overrides the
     * AltBehaviorConfigTen applied inside it.
     */
    private fun bindChannelFocusBtn(data: HippyMap) {
        val channel = data.getChlid()
        if (channel.isBlank()) {
            followBtn.takeIf { it.visibility != GONE }?.visibility = GONE
        } else {
            followBtn.takeIf { it.visibility != VISIBLE }?.visibility = View.VISIBLE
            bindFocusHandler { ChannelFocusController(nativeContext, FocusChannel(channel), followBtn) }
            followBtn.setFocusBtnConfigBehavior(AltBehaviorConfigOne())
        }
    }

    /**
     * The same flag selects the focused label and becomes the followed flag of FollowTextBehavior,
     * while behaviorConfig keeps its AltBehaviorConfigTen default.
     */
    private fun bindFocusHandler(needVideo: Boolean = false, handlerCreator: () -> BaseFocusBtnHandler<*>) {
        //默认是 ALT_IDX_TEN
        bindFocusHandler(needVideo, followedTextBehavior = FollowTextBehavior(needVideo), crateHandler = handlerCreator)
    }

    /**
     * For example, needVideo true pairs AltBehaviorConfigNine with GuestFollowTextBehavior, and
     * false pairs AltBehaviorConfigTen with FollowTextBehavior. hasFollowed fills the needVideo
     * slot of bindFocusHandler, so when isMyFans is "1" the focused label comes from
     * INTER_FOCUS_TEXT.
     */
    private fun bindGuestFocusBtn(data: HippyMap, needVideo: Boolean = false) {
        val info = data.parseObj("guestInfo", GuestInfo::class.java)
        if (info == null || !canFollow(info)) {
            followBtn.takeIf { it.visibility != GONE }?.visibility = GONE
        } else {
            followBtn.takeIf { it.visibility != VISIBLE }?.visibility = VISIBLE
            val hasFollowed = "1" == info.isMyFans
            val altRes = if (needVideo) {
                AltBehaviorConfigNine()
            } else {
                AltBehaviorConfigTen()
            }
            bindFocusHandler(hasFollowed, altRes, if (needVideo) GuestFollowTextBehavior(hasFollowed) else FollowTextBehavior(hasFollowed)){
                GuestFocusController(nativeContext, info, followBtn).also { it.setLoginPolicyFlag(showCancelDlg) }
            }
        }
    }

    private fun bindHotEventFocusBtn(data: HippyMap) {
        val item = data.getHotEvent()
        if (item == null) {
            followBtn.takeIf { it.visibility != GONE }?.visibility = GONE
        } else {
            followBtn.takeIf { it.visibility != VISIBLE }?.visibility = VISIBLE
            bindFocusHandler { HotEventFocusController(nativeContext, item.toHotEvent(), followBtn) }
        }
    }

    private fun bindTagFocusBtn(data: HippyMap) {
        val item = data.getTagInfo()
        if (item == null) {
            followBtn.takeIf { it.visibility != GONE }?.visibility = GONE
        } else {
            followBtn.takeIf { it.visibility != VISIBLE }?.visibility = VISIBLE
            bindFocusHandler { TagFocusController(nativeContext, item, followBtn) }
        }
    }

    private fun bindTopicFocusBtn(data: HippyMap) {
        val topicItem = data.parseObj("topicItem", TopicItem::class.java)
        if (topicItem == null) {
            followBtn.takeIf { it.visibility != GONE }?.visibility = GONE
        } else {
            followBtn.takeIf { it.visibility != VISIBLE }?.visibility = VISIBLE
            bindFocusHandler { TopicFocusButtonPresenter(nativeContext, topicItem, followBtn) }
        }
    }

    /**
     * An unavailable guest or the logged-in user's own profile makes bindGuestFocusBtn hide the
     * button.
     */
    private fun canFollow(guestInfo: GuestInfo) = GuestInfoUtils.isAvailable(guestInfo) && !GuestInfoUtils.isCurrentUser(guestInfo)



    /**
     * The default argument reads the current handler, giving false when none is bound; the state
     * is sent as the string "1" or "0" under "isFollow".
     */
    fun notifyFollowStateChange(isFollow: Boolean = isFollowed) {
        relayout()
        onFollowStateChangeEvent.send(this, HippyMap().also { it.pushString("isFollow", if (isFollow) "1" else "0") })
    }

    /**
     * The indexOfChild check adds the button only on the first attach, so replaying focusData
     * happens once; the subscription, however, is renewed on every attach. Each write-back with
     * code 3 replays a click on the current handler and resends the resulting state.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (indexOfChild(followBtn) == -1) {
            ViewUtils.addViewSafely(this, followBtn)
            hasInitialed = true
            focusData?.run { setData(type, params) }
        }

        writeBackHandler.subscribeWriteBack(3) {
            followHandler?.onActionClick()
            notifyFollowStateChange(this@QNFollowButton.isFollowed)
        }
    }

    /**
     * Paired with the subscription made in onAttachedToWindow, so a detached view receives no
     * write-backs.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        writeBackHandler.clearSubscription()
    }

    /**
     * A null, empty or unrecognised type hides the button. For example, setData("vip_guest", map)
     * before attach only stores the pair, and on attach it runs bindGuestFocusBtn(map, true).
     */
    fun setData(@FollowButtonType type: String? = "guest", data: HippyMap) {
        focusData = HippyFocusData(type, data)
        if (!hasInitialed) {
            return
        }
        if (type.isNullOrEmpty()) {
            followBtn.takeIf { it.visibility != GONE }?.visibility = GONE
        } else {
            when (type) {
                "guest", "weibo" -> bindGuestFocusBtn(data)
                "vip_guest" -> bindGuestFocusBtn(data, true)
                "topic" -> bindTopicFocusBtn(data)
                "channel" -> bindChannelFocusBtn(data)
                "tag" -> bindTagFocusBtn(data)
                "event" -> bindHotEventFocusBtn(data)
                "special", "hotTrace" -> bindArticleFocusBtn(data, type)
                else -> followBtn.takeIf { it.visibility != GONE }?.visibility = GONE
            }

        }
    }

    /**
     * The text behavior must be set on the config before the config is applied to the button. The
     * unfocused label is UNFOCUS_TEXT, and the focused label is INTER_FOCUS_TEXT or FOCUS_TEXT
     * depending on needVideo. The new handler replaces the old one as click listener and routes
     * its state callback into notifyFollowStateChange.
     */
    private fun bindFocusHandler(needVideo: Boolean = false, behaviorConfig: FocusBehaviorConfigContract = AltBehaviorConfigTen(), followedTextBehavior: FocusTextBehavior = FollowTextBehavior(), crateHandler: () ->BaseFocusBtnHandler<*>) {
        followBtn.let { btn ->
            behaviorConfig.setText(followedTextBehavior)
            btn.setFocusBtnConfigBehavior(behaviorConfig)
            btn.setFocusText(
                SpannableStringBuilder(getStringById(NewsListResourceIdsAlt.UNFOCUS_TEXT)),
                SpannableStringBuilder(getStringById(if (needVideo) NewsListResourceIdsAlt.INTER_FOCUS_TEXT else NewsListResourceIdsAlt.FOCUS_TEXT))
            )
            followHandler = crateHandler()
            followHandler?.setFocusCallback {
                notifyFollowStateChange(it)
            }
            btn.setOnClickListener(followHandler)
        }
    }

    val isFollowed get() = followHandler?.isFocused() ?: false

    /**
     * Only the followed flag switches the focused color to followColor; with it false, both states
     * use normalColor.
     */
    class FollowTextBehavior(var followed: Boolean = false): FocusTextTertiary() {
        override fun getNormalColor(): Int = ResourceIds.normalColor
        override fun getFocusedColor(): Int = if (followed) ResourceIds.followColor else ResourceIds.normalColor
    }

    /**
     * Has the same color rule as FollowTextBehavior, but on the FocusTextSecondary base, which
     * here is used only for "vip_guest" bindings.
     */
    class GuestFollowTextBehavior(var followed: Boolean): FocusTextSecondary() {
        override fun getNormalColor(): Int = ResourceIds.normalColor
        override fun getFocusedColor(): Int = if (followed) ResourceIds.followColor else ResourceIds.normalColor
    }
}
