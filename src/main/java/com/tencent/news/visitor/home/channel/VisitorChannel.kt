/*
 * Keeps one channel's data in public mutable fields read through the IChannelModel getters, plus
 * two extra-data stores, a SparseArray keyed by int and a HashMap keyed by string.
 */
package com.tencent.news.visitor.home.channel

import android.util.SparseArray
import com.tencent.news.list.protocol.IChannelModel

class VisitorChannel : IChannelModel {

    var _channelShowType = 0
    var _channel: String = ""
    var _channelKey: String = ""
    override fun getChannelKey(): String = _channelKey
    override fun getChannelName(): String = _channelName
    override fun getChannelPageKey(): String = _channelPageKey
    var _channelName: String = ""
    var _channelPageKey: String = ""
    var _channelType: String = ""
    override fun getChannelType(): String = _channelType

    private val extraData = SparseArray<Any>()

    private val strExtraData = HashMap<String, Any?>()

    override fun getChannelExtraData(extraKey: Int): Any? = extraData.get(extraKey)

    override fun getChannelShowType(): Int = _channelShowType

    /**
     * A null key reads as null and is skipped on write, so the string store never holds a null
     * key.
     */
    override fun getExtraData(extraKey: String?): Any? =
        if (extraKey == null) null else strExtraData[extraKey]

    override fun getNewsChannel(): String = _channel

    override fun setExtraData(i: Int, obj: Any?) {
        extraData.put(i, obj)
    }

    override fun setExtraData(extraKey: String?, obj: Any?) {
        if (extraKey == null) return
        strExtraData[extraKey] = obj
    }
}
