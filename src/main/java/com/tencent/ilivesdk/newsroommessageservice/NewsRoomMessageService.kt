/*
 * Sends chat messages either through the parent message service or, for news messages flagged to
 * bypass the SDK, by posting them as JSON to the news barrage endpoint. attachService must run
 * first, because it captures the HTTP client the post depends on. After a successful post, the
 * server's message id is written into the message. When chat delivery was requested, the message
 * is then handed back with type 2, which routes it to the parent implementation. Failures go
 * through onSendError, which also relays a message with type 2 before reporting the error.
 */
package com.tencent.ilivesdk.newsroommessageservice

import com.tencent.falco.base.libapi.channel.helper.MsgExtInfo
import com.tencent.falco.base.libapi.channel.helper.MsgSpeed
import com.tencent.falco.base.libapi.http.HttpInterface
import com.tencent.ilive.base.http.HttpConstants
import com.tencent.ilive.base.http.JsonParser2
import com.tencent.ilivesdk.messageservice.MessageServiceImpl
import com.tencent.ilivesdk.messageservice_interface.MessageService
import com.tencent.ilivesdk.messageservice_interface.SdkContext
import com.tencent.ilivesdk.messageservice_interface.model.ChatMessage2
import com.tencent.ilivesdk.newsroommessageservice_interface.NewsMessageData
import com.tencent.ilivesdk.newsroommessageservice_interface.NewsMessageRes
import com.tencent.news.utils.LogUtils
import org.json.JSONObject

class NewsRoomMessageService : MessageServiceImpl() {

    var httpInterface: HttpInterface? = null

    /**
     * Captures the HTTP client before delegating; while it is null, sendByNewsServer posts nothing
     * and no callback fires.
     */
    override fun attachService(sdkContext: SdkContext?) {
        httpInterface = sdkContext?.http
        super.attachService(sdkContext)
    }

    /**
     * Type 0 posts and then relays to chat, and type 1 only posts; any other type, including the 2
     * used internally after a post, goes straight to the parent, which keeps the relay from
     * looping back into the post.
     */
    override fun sendMessage(message: ChatMessage2?, callback: MessageService.SendCallback?, type: Int) {
        if (isDisableSDK(message)) {
            //使用新闻直播接口发送弹幕
            when (type) {
                0 -> {
                    sendByNewsServer((message as? NewsMessageData), callback, sendToChat = true)
                }
                1 -> {
                    sendByNewsServer((message as? NewsMessageData), callback, sendToChat = false)
                }
                else -> {
                    super.sendMessage(message, callback, type)
                }
            }
        } else {
            super.sendMessage(message, callback, type)
        }
    }

    /**
     * Only a NewsMessageData can opt out of the SDK; any other message, or null, takes the parent
     * path.
     */
    fun isDisableSDK(message: ChatMessage2?): Boolean {
        if (message !is NewsMessageData) return false
        return message.disableSDK
    }

    fun sendByNewsServer(data: NewsMessageData?, callback: MessageService.SendCallback?, sendToChat: Boolean) {
        log("sendMessageByNewsServer: $data")
        // A non-zero code here is a transport failure; a zero code still needs the response body's
        // own code checked below.
        httpInterface?.httpPostJson(HttpConstants.BASE_URL + "v1/live/barrage/publish", data?.toJson()) { code, json ->
            if (code != 0) {
                onSendError(code, "send message error", data, callback)
            } else {
                //解析返回数据，当前需要判断返回结果中的返回码
                val result = JsonParser2.fromJson(json?.toString(), NewsMessageRes::class.java)
                if (result != null) {
                    if (result.code == 0) {
                        // Both ids take the server's msgId so the relayed copy carries the id the
                        // server assigned.
                        data?.mChatId = result.data?.msgId
                        data?.mMessageId = result.data?.msgId
                        if (sendToChat) sendMessage(data, null, 2)
                        callback?.onSuccess(result.data?.msgId, sendToChat)
                    } else {
                        onSendError(result.code, result.msg, data, callback)
                    }
                } else {
                    // An unparseable body reports -1 without relaying the message.
                    callback?.onFail(-1, "parse error")
                }
            }
        }
    }



    /**
     * Each branch relays something with type 2 before callback.onFail runs. For 10002, a type 4
     * tip message is relayed in place of the data.
     */
    fun onSendError(code: Int, msg: String?, data: NewsMessageData?, callback: MessageService.SendCallback?) {
        when (code) {
            10002 -> {//被禁言后，显示提示文字
                val chatTip = com.tencent.ilivesdk.messageservice_interface.model.ChatMessage2().apply {
                    mMessageType = 4
                    mRawTipStr = "你已经被禁言"
                }
                MsgExtInfo().apply {
                    msgSpeed = MsgSpeed.NON_CONST
                }
                sendMessage(chatTip, null, 2)
            }
            12002 -> {
                log("Hit ERR_SAFETYSTRIKE")
                sendMessage(data, null, 2)
            }
            401 -> {
                log("Hit 401")
                sendMessage(data, null, 2)
            }
            else -> {
                log("Sign failed!")
                sendMessage(data, null, 2)
            }
        }
        log("send message error: $code, $msg")
        callback?.onFail(code, msg)
    }

    fun log(msg: String) {
        LogUtils.logInfo("NewsRoomMessageService", msg)
    }
}
