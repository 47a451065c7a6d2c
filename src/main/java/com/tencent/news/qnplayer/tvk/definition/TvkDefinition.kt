/*
 * Adapts a TVK DefnInfo to MediaInfo, reading its key, name, description and VIP flag once when
 * the object is built.
 */
package com.tencent.news.qnplayer.tvk.definition

import com.tencent.news.qnplayer.MediaInfo
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo

/**
 * TVKNetVideoInfo.DefnInfo 的 MediaInfo 适配器。
 *
 * @param defnInfo TVK SDK 提供的画质信息
 */
class TvkDefinition(defnInfo: TVKNetVideoInfo.DefnInfo) : MediaInfo {

    /**
     * The original object is kept so that getDefnInfo can return it for defnId comparisons.
     */
    private val defnInfo: TVKNetVideoInfo.DefnInfo = defnInfo

    override val key: String = defnInfo.defn

    /**
     * A null or blank fnName falls back to the label for the key; for example, a blank fnName with
     * key "hd" yields the hd label.
     */
    override val name: String = defnInfo.fnName?.takeIf { it.isNotBlank() }
        ?: DefinitionUtils.getLabel(defnInfo.defn)

    /** UI 展示用的清晰度名称，直接透传 SDK 返回的描述 */
    private val showName: String = defnInfo.defnName

    /** 是否仅限 VIP 可选 */
    private val vipOnly: Boolean = defnInfo.isVipOnly

    override fun getDescription(): String = showName

    override fun isEnabled(): Boolean = vipOnly

    /** 透出底层 SDK 对象，供 TVK 适配器内部使用 */
    fun getDefnInfo(): TVKNetVideoInfo.DefnInfo = defnInfo

    /**
     * The VIP flag is printed under the field name "limit".
     */
    override fun toString(): String = buildString {
        append("TvkDefinition(")
        append("key='").append(key).append("', ")
        append("name='").append(name).append("', ")
        append("showName='").append(showName).append("', ")
        append("limit=").append(vipOnly).append(')')
    }
}
