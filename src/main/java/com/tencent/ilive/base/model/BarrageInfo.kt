/*
 * Holds one barrage with its sender and the barrage it replies to, and writes them out as JSON.
 * fillInfoTo appends the barrage's own id, content, suid and nickname to a ChatMessage2 as an ext
 * item. getReplyDataStr writes the same four keys from the relate_ fields, and getReplyDataByte
 * encodes that string to bytes.
 */
package com.tencent.ilive.base.model

import com.tencent.ilivesdk.messageservice_interface.model.ChatMessage2
import java.io.Serializable
import org.json.JSONObject

data class BarrageInfo(
        var id: String = "",
        var suid : String = "" ,
        var nickname: String = "",
        var content: String = "",
        var live_uid: Long = 0,
        var head_url: String = "",
        var client_type: Int = 0,
        var pub_time: Long = 0,
        var barrage_id: String = "",
        var relate_barrage_id: String = "",
        var relate_barrage_content: String = "",
        var relate_barrage_nickname: String = "",
        var relate_barrage_suid: String = "",
        var like_count: Long = 0
) : Serializable {
    /**
     * Hashes barrage_id only, as equals compares only that, so equal barrages hash alike even when
     * their like count or content differ.
     */
    override fun hashCode(): Int {
        return barrage_id.hashCode()
    }

    // Two barrages are equal when their barrage_id matches
    override fun equals(other: Any?): Boolean {
        (other as? BarrageInfo)?.barrage_id?.let {
            return it == this.barrage_id
        }
        // Reached only when other is null or not a BarrageInfo, because barrage_id is a non-null
        // String.
        return false
    }

    fun fillInfoTo(chatMessage2: ChatMessage2){
        // If msgContent or its extItems is null, the message is left unchanged and nothing is
        // added.
        chatMessage2.msgContent?.extItems?.let {
            it.add(chatMessage2.ExtItem().apply {
                this.id = 1071002
                this.value = JSONObject().apply {
                    this.put("barrage_id", this@BarrageInfo.barrage_id)
                    this.put("content", this@BarrageInfo.content)
                    this.put("barrage_suid", this@BarrageInfo.suid)
                    this.put("barrage_nickname", this@BarrageInfo.nickname)
                }.toString().toByteArray()
            })
        }
    }

    /**
     * Uses the same keys as fillInfoTo, but the values are the replied-to barrage's fields, so
     * empty relate_ fields give empty strings.
     */
    fun getReplyDataStr(): String{
        val jobj = JSONObject()
        jobj.put("barrage_id", this.relate_barrage_id)
        jobj.put("content", this.relate_barrage_content)
        jobj.put("barrage_suid", this.relate_barrage_suid)
        jobj.put("barrage_nickname", this.relate_barrage_nickname)
        return jobj.toString()
    }

    /**
     * Kotlin's toByteArray encodes the string as UTF-8.
     */
    fun getReplyDataByte(): ByteArray = getReplyDataStr().toByteArray()

}
