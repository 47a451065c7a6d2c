/*
 * Defines the live-room contract that callers resolve through Services. It covers whether a room
 * is live, turning the feature on or off, SDK initialisation and preloading, and a room-info
 * lookup whose result arrives as a Boolean through a callback. It offers three ways to enter a
 * room: by link, by Item plus room id, or by enter id plus room id. toRoom and toRoseRoom both
 * default bundle to null.
 */
package com.tencent.news.ilive.api

import android.content.Context
import android.os.Bundle
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api
import org.json.JSONObject

@Api
interface LiveRoomApi {
    /**
     * 直播房间状态
     */
    fun isLiving(): Boolean

    /**
     * 开关直播功能
     */
    fun setLiveEnabled(enabled:Boolean)

    /**
     * sdk 初始化
     */
    fun init()

    /**
     * 直播预加载&预热
     */
    fun preloadRoom(context: Context)

    /**
     * 获取房间信息，结果通过 callback 回调
     */
    fun fetchRoomInfo(content: Context, json: JSONObject, callback: (Boolean)->Unit)

    /**
     * 通过链接跳转直播间
     */
    fun toLiveLink(context: Context, linkStr: String?, channel: String, extra: String?)

    /**
     * 跳转直播间
     */
    fun toRoom(context: Context, item: Item?, roomId: String, extra: String?, bundle: Bundle? = null)

    /**
     * 跳转直播间
     */
    fun toRoseRoom(
        context:Context,
        enterId: String?,
        roomId:String,
        channel: String, extra:String?, bundle:Bundle? = null)
}
