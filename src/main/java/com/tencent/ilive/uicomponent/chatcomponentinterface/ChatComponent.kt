/*
 * Declares what a chat-list UI component must offer the live room: setup through init with a
 * ChatComponentAdapter plus login and comment-cache services, room and playback hooks, showing,
 * clearing and history-loading of chat messages, list refresh and layout control, and listeners
 * for click, copy, like, reply and report actions on a message. onReceiveCommentLikeData is the
 * only member with a default body, and every other member is left to implementations.
 */
package com.tencent.ilive.uicomponent.chatcomponentinterface

import android.app.DialogFragment
import com.tencent.falco.base.libapi.login.LoginServiceInterface
import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.uicomponent.UIOuter
import com.tencent.ilive.uicomponent.chatcomponentinterface.model.ChatItemUserNameData
import com.tencent.ilive.uicomponent.chatcomponentinterface.model.ChatMessageData
import com.tencent.ilive.uicomponent.chatcomponentinterface.model.CommentLikeData
import com.tencent.ilive.uicomponent.chatcomponentinterface.model.OnClickChatItemListener
import com.tencent.ilivesdk.livecommentcacheservice_interface.LocalCommentCacheService
import java.util.concurrent.Callable

interface ChatComponent : UIOuter {

    fun refreshChatList()
    fun setCommentCacheService(commentCacheService: LocalCommentCacheService)
    fun refreshChatList(refreshNow: Boolean, smoothScroll2End: Boolean)
    /**
     * The return type is nullable, so callers must cope with no dialog being produced; the chosen
     * reason reaches the caller only through onSelected.
     */
    fun showReasonSelectDialog(type: Int, message: ChatMessageData?, reasons: ArrayList<String>, onSelected: (String) -> Unit): DialogFragment?
    fun setOnClickHeadListener(listener: OnClickChatItemListener?)
    fun relayoutChatList(topPaddingHeight: Int)
    fun getLocationOnScreen(location: IntArray?)
    fun getMeasuredHeight(): Int

    fun onEnterRoom(newsRoomInfoData: NewsRoomInfoData)
    fun onClickItem(chatMessage: ChatMessageData?, source: Any?, onDoubleClick: Callable<*>?, onHideInputMethodCallback: Callable<*>?)
    fun onClickLike(chatMessage: ChatMessageData, source: Any?)

    // Does nothing unless an implementation overrides it
    fun onReceiveCommentLikeData(data: CommentLikeData) {}
    fun onClickItemUserName(userNickName: ChatItemUserNameData?)
    fun displayChatMessage(chatMessage: ChatMessageData?)
    fun displayHistoryChatMessage(messages: List<ChatMessageData?>?)
    fun changeChatViewVisibility(visibility: Int)
    fun refreshGravity()
    fun clearMessage()
    fun setDisableLike(disable: Boolean)

    fun setDisableChat(disable: Boolean)
    fun setDisableReport(disable: Boolean)
    fun pauseRefreshList()
    fun resumeRefreshList()
    fun onVisibleToUser(visible: Boolean)
    fun onPlayOver()

    fun removeOnClickChatItemListener(removeListener: OnClickChatItemListener?)

    /**
     * The adapter returned here may be null, matching init, which also accepts a null adapter.
     */
    fun getChatComponentAdapter(): ChatComponentAdapter?
    fun init(adapter: ChatComponentAdapter?)
    fun setLoginService(loginService: LoginServiceInterface)

    /**
     * Unlike the nullable OnClickChatItemListener setters, these four setters take non-null
     * callbacks, and each callback receives a non-null ChatMessageData.
     */
    fun setOnCopyClickListener(listener: (message: ChatMessageData) -> Unit)
    fun setOnLikeClickListener(listener: (message: ChatMessageData) -> Unit)
    fun setOnReplyClickListener(listener: (message: ChatMessageData) -> Unit)
    fun setOnReportClickListener(listener: (message: ChatMessageData) -> Unit)
}
