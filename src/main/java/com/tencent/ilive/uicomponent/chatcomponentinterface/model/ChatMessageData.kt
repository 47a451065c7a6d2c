/*
 * Holds one chat message as a mutable model whose fields Java sees as plain fields through
 * JvmField. Sender details, text entries, binary element entries and an extras map start as empty
 * non-null objects, and ChatMessageUtil reads them to extract text or build a BarrageInfo.
 */
package com.tencent.ilive.uicomponent.chatcomponentinterface.model

import com.tencent.falco.base.libapi.channel.helper.MsgExtInfo
import com.tencent.ilive.base.model.BarrageInfo
import kotlin.jvm.JvmField

class ChatMessageData{
    @JvmField
    var messageType: Int = 0
    @JvmField
    var messageId: String? = null
    @JvmField
    var rawStrContent: String? = null
    @JvmField
    var sourceType: Int = 0
    @JvmField
    var channelInfo: MsgExtInfo? = null

    @JvmField
    var senderInfo = SenderInfo()
    @JvmField
    var contentContainer = MessageContainer()
    private val messageBody = MessageBody()
    @JvmField
    var extras = HashMap<String, Any>()
    @JvmField
    var userProfile = UserProfile2()

    /**
     * Only messageType and rawStrContent appear in the output, for example
     * ChatMessageData{messageType='1', rawStrContent='hi'}.
     */
    override fun toString(): String {
        return "ChatMessageData{" +
            "messageType='" + messageType + '\''.toString() +
            ", rawStrContent='" + rawStrContent + '\''.toString() +
            '}'.toString()
    }
    inner class SenderInfo {
        @JvmField
        var userProfile: ChatItemUserNameData? = null
        @JvmField
        var displayName: String? = null
        @JvmField
        var sourceId: String? = null
        @JvmField
        var sourceKind: Int = 0
    }

    /**
     * MessageBody and the other nested classes are inner, so each instance must be created through
     * an existing ChatMessageData, for example message.MessageBody() in Kotlin.
     */
    inner class MessageBody {
        @JvmField
        var textContent = TextContent()
        @JvmField
        var rawContent = RawContent()
    }

    inner class TextContent {
        @JvmField
        var text: String? = null
    }

    inner class RawContent {
        @JvmField
        var content: String = ""
    }

    inner class MessageContainer {
        @JvmField
        var textEntries = ArrayList<MessageBody>()
        @JvmField
        var elementEntries = ArrayList<ElementEntry>()
    }

    inner class ElementEntry {
        @JvmField
        var elementType: Int = 0
        @JvmField
        var payload: ByteArray = ByteArray(0)
    }

    inner class UserProfile2 {
        @JvmField
        var liveUid = 0
        @JvmField
        var suid: String? = null
        @JvmField
        var clientType: String? = null
        @JvmField
        var nickname = false
        @JvmField
        var headUrl: String? = null
    }

    /**
     * Prefers the barrage_id of a BarrageInfo stored under KEY_MESSAGE_EXTRA_BARRAGE_INFO. If that
     * extra is absent or of another type, messageId is used, and an empty string when messageId is
     * also null.
     */
    fun getBarrageId(): String{
        return (extras["KEY_MESSAGE_EXTRA_BARRAGE_INFO"] as? BarrageInfo)?.barrage_id ?: messageId?: ""
    }

    companion object

}
