/*
 * Posts a checkAutoPlay event for a cell view to the Hippy engine, tagged with that view's
 * wormhole id.
 */
package com.tencent.news.hippy.ui.cell.biz

import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.news.hippy.list.putWormholeId
import com.tencent.news.hippy.ui.cell.HippyCellEngine2
import com.tencent.news.hippy.ui.view.QNCellView

object WormholeEvents {
    /**
     * 发送自动播放检查
     */
    fun sendCheckAutoPlay(cellView: QNCellView?) {
        // A null cell view posts nothing.
        if (cellView == null) return
        val map = HippyMap()
        map.putWormholeId(cellView.wormholeId)
        map.pushString("event", "checkAutoPlay")
        HippyCellEngine2.postEventArray("Wormhole.event", map)
    }
}
