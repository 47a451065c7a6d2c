/*
 * Serializable, mutable description of one channel: name and key strings, a show type,
 * sub-channels, and two side maps of extra data keyed by int or by string. Channel type, recycle
 * times, refresh flag and refresh type are not stored here; ChannelModelUtils computes them from
 * this object. equals and hashCode use only the six stored identity fields, so extra data never
 * affects equality or hashing.
 */
package com.tencent.news.list.model

import com.tencent.news.list.protocol.ChannelModelUtils
import com.tencent.news.list.protocol.ChannelPageKeyHolder
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.list.protocol.ISubChannels
import java.io.ObjectInputStream
import java.io.Serializable

open class BaseChannelModel : Serializable, IChannelModel, ChannelPageKeyHolder, ISubChannels {

    /**
     * Transient, so extra data is dropped on serialization; after deserialization readObject
     * re-creates it empty, because the initializer does not run.
     */
    @Transient
    private lateinit var intExtraData: HashMap<Int, Any?>

    /**
     * Dropped on serialization like intExtraData, and re-created empty by readObject.
     */
    @Transient
    private lateinit var strExtraData: HashMap<String, Any?>

    /**
     * Always non-null: init sets these on construction, and defaultReadObject restores them from
     * the stream on deserialization.
     */
    private lateinit var _channelPageKey: String
    private lateinit var _newsChannel: String
    private lateinit var _channelKey: String
    private lateinit var _channelName: String

    private var _channelShowType: Int = -1
    private lateinit var _subChannels: List<IChannelModel>

    /**
     * Defaults are empty strings, show type -1 and an empty sub-channel list.
     */
    init {
        intExtraData = java.util.HashMap()
        strExtraData = java.util.HashMap()
        _channelPageKey = ""
        _newsChannel = ""
        _channelKey = ""
        _channelName = ""
        _channelShowType = -1
        _subChannels = emptyList()
    }

    /**
     * Java serialization calls this hook. defaultReadObject must run first to consume the
     * non-transient fields from the stream. Without the two map assignments, the first extra-data
     * access on a deserialized model would throw UninitializedPropertyAccessException.
     */
    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        intExtraData = java.util.HashMap()
        strExtraData = java.util.HashMap()
    }

    /**
     * Int and string keys live in separate maps, so key 1 and key "1" never collide. Storing null
     * keeps the entry, but the getter returns null just as it does for a missing key.
     */
    override fun setExtraData(extraKey: Int, value: Any?) {
        intExtraData.put(extraKey, value)
    }

    /**
     * 设置额外数据
     *
     * @param extraKey 数据key, 自定义常量
     */
    override fun setExtraData(extraKey: String, value: Any?) {
        strExtraData.put(extraKey, value)
    }

    /**
     * 获取额外数据
     *
     * @param extraKey 数据key, 自定义常量
     */
    override fun getChannelExtraData(extraKey: Int): Any? {
        return intExtraData[extraKey]
    }

    /**
     * 获取额外数据
     *
     * @param extraKey 数据key, 自定义常量
     */
    override fun getExtraData(extraKey: String): Any? {
        return strExtraData[extraKey]
    }

    override fun getNewsChannel(): String = _newsChannel

    fun setNewsChannel(newsChannel: String) {
        _newsChannel = newsChannel
    }

    /**
     * Passes this model to ChannelModelUtils, so the result depends entirely on how that helper
     * reads the model.
     */
    override fun getChannelType(): String {
        return ChannelModelUtils.getChannelType(this)
    }

    /**
     * 重新展示次数
     */
    override fun getRecycleTimes(): Int {
        return ChannelModelUtils.getRecycleTimes(this)
    }

    /**
     * 刷新方式
     */
    override fun getRefreshFlag(): Int {
        return ChannelModelUtils.getRefreshFlag(this)
    }

    /**
     * 刷新类型
     */
    override fun getRefreshType(): Int {
        return ChannelModelUtils.getRefreshType(this)
    }

    override fun getChannelKey(): String = _channelKey

    fun setChannelKey(chioceChannelKey: String) {
        _channelKey = chioceChannelKey
    }

    override fun getChannelName(): String = _channelName

    fun setChannelName(channelName: String) {
        _channelName = channelName
    }

    override fun getChannelPageKey(): String = _channelPageKey

    override fun setChannelPageKey(channlPath: String) {
        _channelPageKey = channlPath
    }

    override fun getChannelShowType(): Int = _channelShowType

    fun setChannelShowType(channelShowType: Int) {
        _channelShowType = channelShowType
    }

    override fun getSubChannels(): List<IChannelModel> = _subChannels

    fun setSubChannels(subChannels: List<IChannelModel>) {
        _subChannels = subChannels
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a base instance
     * with identical fields. Sub-channels are compared element by element through List equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BaseChannelModel
        if (_channelPageKey != other._channelPageKey) return false
        if (_newsChannel != other._newsChannel) return false
        if (_channelKey != other._channelKey) return false
        if (_channelName != other._channelName) return false
        if (_channelShowType != other._channelShowType) return false
        if (_subChannels != other._subChannels) return false
        return true
    }

    /**
     * Combines the same six fields as equals with multiplier 31, which keeps it consistent with
     * equals. Integer overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = _channelPageKey.hashCode()
        result = 31 * result + _newsChannel.hashCode()
        result = 31 * result + _channelKey.hashCode()
        result = 31 * result + _channelName.hashCode()
        result = 31 * result + _channelShowType
        result = 31 * result + _subChannels.hashCode()
        return result
    }
}
