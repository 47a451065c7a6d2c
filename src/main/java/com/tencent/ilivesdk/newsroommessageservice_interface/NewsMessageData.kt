/*
 * Holds a news-room chat message as a serializable ChatMessage2 subclass whose fields carry Gson
 * names, and builds an org.json payload from it. addExtra appends id/value pairs to the ext_data
 * list, creating the list when it is null. toJson copies every field except disableSDK into one
 * object with nested user_info, msg_content and ext_data sections. toString gives a shorter form.
 */
package com.tencent.ilivesdk.newsroommessageservice_interface

import com.google.gson.annotations.SerializedName
import com.tencent.ilivesdk.messageservice_interface.model.ChatMessage2
import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable

data class NewsMessageData(

    var disableSDK: Boolean = false,
    var cmsId: String = "",
    @SerializedName("room_id")
    var roomId: String = "",
    var pid: String = "",
    @SerializedName("client_type")
    var clientType: Int = 0,            /*客户端类型*/
    @SerializedName("user_info")
    var userInfo: MessageUserInfo = MessageUserInfo(),
    @SerializedName("msg_content")
    var newsMsgContent: NewsMsgContent = NewsMsgContent(),
    var appid: Int = 0,
    var timestamp: Long = 0L,           /*时间戳*/
    var nonce: String = "",             /*随机串*/
    var sign: String = "",              /*签名*/

    @SerializedName("ext_data")
    var extraDataList: ArrayList<ExtraDataInfo>? = ArrayList()
) : ChatMessage2(), Serializable {


    /**
     * 添加消息扩展字段
     */
    fun addExtra(id: Int, value: String) {
        // The list is nullable, so it is created before the first add; later calls append, and
        // repeated ids are kept as separate entries.
        if (extraDataList == null) {
            extraDataList = arrayListOf()
        }
        extraDataList?.add(
            ExtraDataInfo(
                id,
                value
            )
        )
    }

    /**
     * 转成json
     */
    fun toJson(): JSONObject {
        // A null or empty list still yields an empty ext_data array, so the key is always present;
        // each entry becomes an object with id and value.
        val extJsonArray = JSONArray()
        extraDataList?.forEach {
            extJsonArray.put(
                JSONObject().apply {
                    put("id", it.id)
                    put("value", it.value)
                }
            )
        }

        val json = JSONObject().apply {
            // The qualified this is needed because inside apply the receiver is the JSONObject.
            // The key here is cmsid, while Gson would use cmsId since that property has no
            // SerializedName.
            put("cmsid", this@NewsMessageData.cmsId)
            put("room_id", this@NewsMessageData.roomId)
            put("pid", this@NewsMessageData.pid)
            put("client_type", this@NewsMessageData.clientType)
            put("user_info", JSONObject().apply {
                put("uid", this@NewsMessageData.userInfo.uid)
                put("nick_name", this@NewsMessageData.userInfo.nickName)
                put("logo", this@NewsMessageData.userInfo.logo)
                put("suid", this@NewsMessageData.userInfo.suid)
            })
            put("msg_content", JSONObject().apply {
                put("type", this@NewsMessageData.newsMsgContent.type)
                put("text", this@NewsMessageData.newsMsgContent.text)
            })
            put("appid", this@NewsMessageData.appid)
            put("timestamp", this@NewsMessageData.timestamp)
            put("nonce", this@NewsMessageData.nonce)
            put("sign", this@NewsMessageData.sign)
            put("ext_data", extJsonArray)
        }
        return json
    }


    /**
     * Replaces the generated data-class text and leaves out clientType, appid, timestamp, nonce,
     * sign, disableSDK and the extras.
     */
    override fun toString(): String {
        val str =
            "NewsMessageData(cmsId='$cmsId'" +
                    ", roomId='$roomId'" +
                    ", pid='$pid'" +
                    ", userInfo=$userInfo" +
                    ", newsMsgContent=$newsMsgContent)"
        return str
    }


}
