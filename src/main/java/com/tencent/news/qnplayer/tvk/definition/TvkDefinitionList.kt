package com.tencent.news.qnplayer.tvk.definition

import com.tencent.news.qnplayer.Playlist
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo
import java.util.Collections

/**
 * 腾讯视频画质列表
 *
 * 从 TVK SDK 提取支持的画质列表，构建 [Playlist] 接口实现。
 *
 * 过滤规则：
 * - 只保留 [DefinitionUtils.getSupportedDefinitions] 定义的清晰度
 * - 与 [currentDefn] 相同且仅限 VIP 的画质被过滤掉
 *
 * @param info TVKNetVideoInfo 对象
 * @param currentDefn 需要排除其 VIP 画质的清晰度 key
 */
class TvkDefinitionList(info: TVKNetVideoInfo, currentDefn: String?) : Playlist {

    override val current: TvkDefinition
    override val all: List<TvkDefinition>
    override var currentIndex: Int = -1
        private set

    init {
        // 当前画质
        val currentInfo = info.curDefinition
        current = TvkDefinition(currentInfo)

        // 所有支持的画质列表，过滤掉“VIP-only 且与 currentDefn 相同”的项
        val definitions = mutableListOf<TVKNetVideoInfo.DefnInfo>()
        for (defInfo in info.definitionList) {
            if (!DefinitionUtils.getSupportedDefinitions().contains(defInfo.defn)) continue // 过滤不支持的画质
            // An entry is dropped only when it has the same key as currentDefn and is also
            // VIP-only. A null currentDefn never matches, so this check drops nothing then.
            if (defInfo.defn != currentDefn || !defInfo.isVipOnly) {
                definitions.add(defInfo)
            }
        }

        // Collections.sort is stable, so entries the comparator treats as equal keep the SDK's
        // order, e.g. "mp4" and "hd", which share rank 2.
        Collections.sort(definitions, DefinitionUtils.getComparator())
        all = definitions.map { TvkDefinition(it) }

        // 构建 List，find current index
        var fallbackIndex = -1
        // An exact defnId match wins over a key-only match. If several entries match by key alone,
        // the last one is kept.
        for ((index, definition) in all.withIndex()) {
            val defnInfo = definition.getDefnInfo()
            if (current.getDefnInfo().defnId == defnInfo.defnId) {
                currentIndex = index
            } else if (current.getDefnInfo().defn == defnInfo.defn) {
                fallbackIndex = index
            }
        }
        // currentIndex stays -1 when current matches no entry in all, e.g. when its definition was
        // filtered out above.
        if (currentIndex < 0 && fallbackIndex >= 0) {
            currentIndex = fallbackIndex
        }
    }

    override fun toString(): String =
        "TvkDefinitionList(current=$current, all=$all, currentIndex=$currentIndex)"
}
