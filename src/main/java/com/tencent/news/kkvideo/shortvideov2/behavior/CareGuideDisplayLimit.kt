/*
 * Records which care-guide types have been shown, both per list position and across the whole
 * list, and decides whether a type may be displayed. An instance registers itself as a
 * list-adapter service when it is built. Callers check canDisplay, then record shows with add and
 * clear them with remove.
 */
package com.tencent.news.kkvideo.shortvideov2.behavior

import android.util.SparseArray
import com.tencent.news.kkvideo.shortvideo.VerticalVideoPage

class CareGuideDisplayLimit(manager: VerticalVideoPage) {
    private val guideMap: SparseArray<MutableSet<CareGuideType>> by lazy { SparseArray() }
    private val globalMap: MutableSet<CareGuideType> by lazy { mutableSetOf() }
    /**
     * Maps each type to a filter over either the global set or the per-position map, together with
     * the types that filter is checked against.
     */
    private val blockList: Map<CareGuideType, CareGuideFilter> by lazy {
        mapOf(
            CareGuideType.BOTTOM_SWIPE to CareGuideSetFilter(globalMap, setOf(CareGuideType.FULLSCREEN_SWIPE)),
            CareGuideType.BOTTOM_SWIPE_2 to CareGuideSparseFilter(guideMap as SparseArray<Set<CareGuideType>>, setOf(CareGuideType.FULLSCREEN_SWIPE, CareGuideType.BOTTOM_SWIPE)),
            CareGuideType.FOCUS to CareGuideSparseFilter(guideMap as SparseArray<Set<CareGuideType>>, setOf()),
        )
    }

    init {
        // 注册为列表服务
        manager.getListAdapter()?.registerService(CareGuideDisplayLimit::class.java, this)
    }

    fun canDisplay(position: Int, type: CareGuideType): Boolean {
        // A type with no entry in blockList can never be displayed, because the lookup falls back
        // to false.
        return blockList[type]?.matches(position) ?: false
    }

    fun add(position: Int, type: CareGuideType) {
        // Creates the position's set on first use, and put stores that same set, so the add below
        // updates the map.
        val set = guideMap[position] ?: HashSet()
        guideMap.put(position, set)
        set.add(type)
        globalMap.add(type)
    }

    fun remove(position: Int, key: CareGuideType) {
        guideMap[position]?.remove(key)
        // Clears the global record even if another position still holds this type.
        globalMap.remove(key)
    }
}
