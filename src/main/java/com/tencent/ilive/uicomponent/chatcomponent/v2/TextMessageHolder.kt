/*
 * Binds one text chat row. The holder writes a clickable sender name and the message text into one
 * view, and shows an optional reply line taken from a JSON element. The row's background is chosen
 * by whether it is a reply to the logged-in user. bind must clear and write the name before
 * appending text. Detach re-applies the reply state, and recycle swaps in a separate background.
 */
package com.tencent.ilive.uicomponent.chatcomponent.v2

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.falco.base.libapi.log.Logger2
import com.tencent.ilive.uicomponent.chatcomponent.ChatComponentLayoutIds
import com.tencent.ilive.uicomponent.chatcomponent.ChatComponentViewIds
import com.tencent.ilive.uicomponent.chatcomponentinterface.model.ChatMessageData
import com.tencent.ilivesdk.livecommentcacheservice_interface.LocalCommentCacheService
import com.tencent.livesdk.minisdkdepend.MiniSdkColors
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.oauth.UserInfoManager
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import org.json.JSONObject

internal class TextMessageHolder(view: View, cacheService: LocalCommentCacheService) :
    ChatAdapter.ChatHolder(view, cacheService) {
    @JvmField
    var msg: IconFontView? = null

    @JvmField
    var reply: TextView? = null

    @JvmField
    var container: ViewGroup? = null

    init {
        msg = view.findViewById(ChatComponentViewIds.messageText)
        reply = view.findViewById<TextView>(ChatComponentViewIds.replyText)
        container = view.findViewById(ChatComponentViewIds.messageContainer)
    }

    override fun bind(message: ChatMessageData?) {
        super.bind(message)
        // super.bind runs even for a null message. Only the row-specific steps are skipped.
        if (message == null) return
        setupName(message)
        appendElements(message)
        bindReply(message)
    }

    override fun unbind() {
        msg?.text = ""
    }

    /**
     * Re-runs bindReply on the current item, so the reply visibility and background are restored
     * after detach.
     */
    override fun onDetach() {
        super.onDetach()
        getItem()?.let { bindReply(it) }
    }

    override fun onRecycle() {
        super.onRecycle()
        container?.setBackgroundResource(ChatComponentLayoutIds.recycledBackground)
    }

    fun appendElements(message: ChatMessageData) {
        val elements = message.contentContainer.textEntries
        // A null or empty list logs a warning and leaves only the name in the view.
        if (elements.isNullOrEmpty()) {
            Logger2.warn(TAG, "message.msgContent.msgElements is empty")
            return
        }
        elements.forEach {
            it.textContent?.text?.let { msgText ->
                if (TextUtils.isEmpty(msgText))
                    return@forEach
                // Each non-empty entry gets a leading space. For example, "Tom:" plus entries "hi"
                // and "there" gives "Tom: hi there".
                msg?.append(" $msgText")
            }
        }
    }

    fun setupName(message: ChatMessageData) {
        // Clearing here drops the previous row's text, because the name and the entries are
        // appended after it.
        msg?.text = ""
        msg?.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            performItemClick(message, this)
            EventCollector.getInstance().onViewClicked(it)
        }
        val isSelf = isSelfUser()
        // The non-null assertion throws if the layout has no message text view.
        NameSpanHelper.bindNameSpan(
            isSelf = isSelf,
            view = msg!!,
            message = message,
            color = getColor(MiniSdkColors.nameColor),
            clickAction = {
                performNameClick(message)
            }
        )
    }

    fun bindReply(message: ChatMessageData) {
        // The default background is set first, so a recycled row does not keep the reply-to-self
        // background from an earlier message.
        container?.setBackgroundResource(ChatComponentLayoutIds.messageBackground)
        val elements = message.contentContainer?.elementEntries

        // the replied-to barrage is carried as a JSON payload in this element type
        val replyElem = elements?.firstOrNull { element -> element.elementType == 1071002 }
        if (replyElem == null) {
            reply?.visibility = View.GONE
            return
        }
        // The payload bytes are decoded with the platform charset. The JSONObject constructor
        // throws JSONException if they are not a valid object, while optString returns an empty
        // string for any missing key.
        val json = JSONObject(String(replyElem.payload))
        val replayContent: String = json.optString("content")
        val nickname: String = json.optString("barrage_nickname")
        val suid: String = json.optString("barrage_suid")

        if (replayContent.isNullOrEmpty()) {
            reply?.visibility = View.GONE
            return
        }
        reply?.text = "回复 $nickname: $replayContent"
        reply?.visibility = View.VISIBLE
        // The highlight applies only when the main account is logged in and its suid equals the
        // one in the payload.
        if (UserInfoManager.getUserInfo().isMainLogin && SuidFetcher.getInstance().getSuid() == suid) {
            container?.setBackgroundResource(ChatComponentLayoutIds.replyToSelfBackground)
        }
    }

    companion object {
        private const val TAG = "TextMessageHolder"
    }
}
