/*
 * Collects report data for one audio playback, keyed by its player object. Each setter returns the
 * same instance, so calls can be chained to fill event name, value, play id, page and extra params
 * in any order. The type field is fixed at USER.
 */
package com.tencent.news.autoreport

class AudioReportInfo(
    val player: Any?,
) {

    // 声音类型
    val type: TNAudioPlayType = TNAudioPlayType.USER

    /**
     * 扩展参数
     */
    @JvmField
    var extras: MutableMap<String, Any> = mutableMapOf()

    /**
     * 上报的事件名
     */
    @JvmField
    var eventName: String? = null

    /**
     * 上报的事件值
     */
    @JvmField
    var eventValue: Any? = null

    /**
     * 本次播放id
     */
    @JvmField
    var contentId: String? = null

    /**
     * 播放所在的页面
     */
    @JvmField
    var page: Any? = null

    fun setPlayId(playId: String?): AudioReportInfo {
        this.contentId = playId
        return this
    }

    fun setPageInfo(pageInfo: Any?): AudioReportInfo {
        this.page = pageInfo
        return this
    }

    /**
     * 绑定上报信息的对象：播放器本身
     */
    fun getAudioView(): Any? = player

    fun setEventValue(value: Any?): AudioReportInfo {
        this.eventValue = value
        return this
    }

    fun setEventName(newName: String): AudioReportInfo {
        this.eventName = newName
        return this
    }

    /**
     * 添加扩展参数
     */
    fun addParams(map: Map<String, Any>?): AudioReportInfo {
        map ?: return this
        extras.putAll(map)
        return this
    }

    /**
     * 添加扩展参数
     */
    fun addParam(key: String, value: Any?): AudioReportInfo {
        // A null value is dropped without touching extras, so an existing entry under the same key
        // is kept rather than removed.
        value ?: return this
        extras[key] = value
        return this
    }

    /**
     * Equality and hash use only player, so two instances with different event data but the same
     * player count as equal, for example as map keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioReportInfo) return false

        if (player != other.player) return false

        return true
    }

    override fun hashCode(): Int {
        return player?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "TNAudioEntity(player=$player)"
    }


}
