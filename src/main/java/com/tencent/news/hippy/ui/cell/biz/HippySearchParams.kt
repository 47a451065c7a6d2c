/*
 * Reads the mini-video search jump parameters (index, query, dragJump) from the "extra" map nested
 * in a Hippy argument map.
 */
package com.tencent.news.hippy.ui.cell.biz

import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.news.hippy.list.getBoolean
import com.tencent.news.hippy.list.getPosition
import com.tencent.news.hippy.list.getStringOr

/**
 * 小视频的搜索页面跳转
 */
object HippySearchParams {
    /**
     * May return null. Every getter below calls its helper directly on this result.
     */
    fun getExtraMap(extra: HippyMap): HippyMap? {
        return extra.getMap("extra")
    }

    fun getIndex(classifyParams: HippyMap): Int {
        return getExtraMap(classifyParams).getPosition()
    }

    fun getQuery(classifyParams: HippyMap): String {
        return getExtraMap(classifyParams).getStringOr("query")
    }

    fun isDragJump(classifyParams: HippyMap): Boolean {
        return getExtraMap(classifyParams).getBoolean("dragJump")
    }
}
