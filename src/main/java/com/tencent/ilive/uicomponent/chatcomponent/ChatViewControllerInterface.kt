package com.tencent.ilive.uicomponent.chatcomponent

import android.view.View
import android.view.ViewGroup
import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.uicomponent.chatcomponentinterface.model.ChatMessageData
import com.tencent.ilive.uicomponent.chatcomponentinterface.model.CommentLikeData

/**
 * The chat list's view controller, which the chat component drives: it shows new and history
 * messages, scrolls and pauses the list and follows the room's state.
 */
interface ChatViewControllerInterface {
    fun init(parent: View?)
    fun unInit()
    fun getView(): ViewGroup?
    fun handleChatMessage(message: ChatMessageData)
    fun handleHistoryChatMessage(chatMessages: MutableList<ChatMessageData>)
    fun initFilterMsgListener()
    fun onEnterRoom(roomInfo: NewsRoomInfoData)
    fun onReceiveCommentLikeData(commentLikeData: CommentLikeData)
    fun stopScroll()
    fun resumeScroll()
    fun onVisibleToUser(isVisible: Boolean)
    fun refreshGravity()
    fun clear()
    fun pauseRefreshList()
    fun resumeRefreshList()
}
