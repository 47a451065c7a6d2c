/*
 * Carries a typed chat message through the room module event chain, optionally as a reply to an
 * existing barrage. Both constructors set sendType to 0. requestValue turns the replied-to barrage
 * held in replyInfo into a JSON string, and nothing is written to a Parcel.
 */
package com.tencent.ilive.pages.room.events

import android.annotation.SuppressLint
import android.os.Parcel
import com.tencent.ilive.base.event.EventChain
import com.tencent.ilive.base.event.ModuleEventInterface
import com.tencent.ilive.base.model.BarrageInfo
import org.json.JSONObject

@SuppressLint("ParcelCreator")
class SendChatMessageEvent : ModuleEventInterface {

    var replyInfo: BarrageInfo? = null
    @JvmField
    var inputMsg: String
    @JvmField
    var sendType: Int

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * When replyInfo is null, every put receives null, and JSONObject.put removes the key for a
     * null value, so the result is "{}". A null field on a non-null replyInfo is omitted in the
     * same way.
     */
    val requestValue: String
        get() {
            val jsonData = JSONObject()
            jsonData.put("barrage_id", replyInfo?.barrage_id)
            jsonData.put("content", replyInfo?.content)
            jsonData.put("barrage_suid", replyInfo?.suid)
            jsonData.put("barrage_nickname", replyInfo?.nickname)
            return jsonData.toString()
        }

    constructor(inputMsg: String) {
        this.inputMsg = inputMsg
        sendType = 0
        replyInfo = null
    }

    /**
     * Passing a null replyInfo gives the same state as the single-argument constructor.
     */
    constructor(inputMsg: String, replyInfo: BarrageInfo?) {
        this.inputMsg = inputMsg
        sendType = 0
        this.replyInfo = replyInfo
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getNext(): ModuleEventInterface? {
        return EventChain.getNext(this)
    }

    override fun setNext(mei: ModuleEventInterface?) {
        EventChain.setNext(this, mei)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }
}
