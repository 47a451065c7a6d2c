/*
 * Base for the room's chat input. A subclass builds the view and sets inputComponent in setupView;
 * onInit then routes the send button to SendChatMessageEvent and opens comment-reply mode on
 * LiveMessageReplyEvent. As a global layout listener, it posts KeyboardEvent only when the
 * keyboard switches between shown and hidden. On visibility it enables or disables input from the
 * room's chat-disabled state, and a push listener keeps that state in step later. handleRoomInfo
 * turns a non-empty disabled tip into bus events.
 */
package com.tencent.ilive.commonpages.room.basemodule

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver

import com.tencent.falco.utils.InputMethodUtils
import com.tencent.ilive.base.model.BarrageInfo
import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule
import com.tencent.ilive.pages.room.events.ClearChatEvent
import com.tencent.ilive.pages.room.events.DisableChatEvent
import com.tencent.ilive.pages.room.events.KeyboardEvent
import com.tencent.ilive.pages.room.events.LiveMessageReplyEvent
import com.tencent.ilive.pages.room.events.SendChatMessageEvent
import com.tencent.ilive.pages.room.events.ShowSystemNoticeEvent
import com.tencent.ilive.uicomponent.chatcomponentinterface.model.toBarrageInfo
import com.tencent.ilive.uicomponent.inputcomponent_interface.InputComponent
import com.tencent.ilive.uicomponent.inputcomponent_interface.SendClickCallback
import com.tencent.ilivesdk.newsliveroompushservice_interface.RoomPushListener
import com.tencent.ilivesdk.newsliveroompushservice_interface.RoomPushService
import com.tencent.news.utils.AppUtil

import kotlin.jvm.JvmField

abstract class BaseInputModule : RoomBizModule(), ViewTreeObserver.OnGlobalLayoutListener {
    companion object {
        private const val TAG = "InputModule"
    }

    @JvmField
    var inputComponent: InputComponent? = null

    @JvmField
    var contentView: View? = null

    protected var keyboardShown = false

    private var pushListener: RoomPushListener? = null

    /**
     * 初始化UI显示
     */
    protected abstract fun setupView()

    override fun onInit() {
        super.onInit()
        // setupView runs first so the send callback is attached to the component the subclass
        // created; if inputComponent is still null, no callback is set.
        setupView()
        inputComponent?.setSendCallback(object : SendClickCallback {
            override fun send(text: String?, info: BarrageInfo?) {
                // A null text is posted as an empty string.
                val safeText = text ?: ""
                eventBus.post(SendChatMessageEvent(safeText, info))
            }
        })

        eventBus.subscribe(LiveMessageReplyEvent::class.java) {
            // Barrage info attached to the message extras is used when present; otherwise it is
            // built from the message itself.
            var info =
                it.getMessage().extras?.get("KEY_MESSAGE_EXTRA_BARRAGE_INFO") as? BarrageInfo
            if (info == null) {
                info = toBarrageInfo(it.getMessage())
            }
            inputComponent?.showInputCommentMode(info)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        inputComponent?.let {
            inputComponent?.unInit()
        }

        // Cleared together with removing the layout listener, so this module posts no further
        // KeyboardEvent.
        keyboardShown = false
        contentView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        // Runs on every layout pass, and the keyboardShown flag limits posting to transitions. For
        // example, shown, shown, hidden yields one true event with the keyboard height, then one
        // false event with height 0. Without an Activity context nothing is checked.
        val activity = getRootView().context as? Activity ?: return
        if (InputMethodUtils.isKeyboardShown(activity)) {
            if (keyboardShown) {
                return
            }
            keyboardShown = true
            val event = KeyboardEvent(true, InputMethodUtils.getKeyboardHeight(rootView.context as Activity))
            log.i(TAG, "keyboard shown height = ${InputMethodUtils.getKeyboardHeight((rootView.context as Activity))}")
            eventBus.post(event)
        } else {
            if (!keyboardShown) {
                return
            }
            keyboardShown = false
            log.i(TAG, "keyboard hide")
            val event = KeyboardEvent(false, 0)
            eventBus.post(event)
        }
    }

    override fun onVisibleChanged(visible: Boolean) {
        super.onVisibleChanged(visible)
        val inputComponent = this.inputComponent ?: return

        val roomInfo = guestUseCase.getNewsRoomInfo()
        val chatDisabled = NewsRoomInfoHelper.isChatDisabled(roomInfo)
        inputComponent.setInputEnable(!chatDisabled)

        // The tip check runs half a second later, using the room info read now.
        AppUtil.postToMainThreadDelayed({
            handleRoomInfo(roomInfo)
        }, 500)

        // One push listener is added on the first visibility change, and it calls
        // handleRoomInfo with the current room info.
        if (pushListener == null) {
            val listener = object : RoomPushListener {
                override fun setDisableChat(isDisableChat: Boolean) {
                    // Stores the pushed flag in the current room info before updating the input
                    // and re-running handleRoomInfo on that info.
                    NewsRoomInfoHelper.setChatDisabled(guestUseCase.getNewsRoomInfo(), isDisableChat)
                    this@BaseInputModule.inputComponent?.setInputEnable(!isDisableChat)
                    handleRoomInfo(guestUseCase.getNewsRoomInfo())
                }
            }
            pushListener = listener
            services.getService(RoomPushService::class.java).addPushListener(listener)
        }
    }

    private fun handleRoomInfo(info: NewsRoomInfoData?) {
        val msg = NewsRoomInfoHelper.getChatDisabledTip(info)
        // With no tip nothing is posted; otherwise the chat is cleared, a system notice is shown
        // and the disable event carries the tip, in that order.
        if (msg.isNullOrEmpty()) {
            return
        }

        eventBus.post(ClearChatEvent())
        eventBus.post(ShowSystemNoticeEvent())
        eventBus.post(DisableChatEvent(msg))
    }
}
