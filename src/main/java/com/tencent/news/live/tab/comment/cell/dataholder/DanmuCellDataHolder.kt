/*
 * Holds a possibly null gift danmu and the isMine flag in BaseDataHolder for a comment cell.
 */
package com.tencent.news.live.tab.comment.cell.dataholder

import com.tencent.news.ilive.danmu.LiveGiftDanmu
import com.tencent.news.live.LiveAnimIds

class DanmuCellDataHolder(danmu: LiveGiftDanmu?, isMine: Boolean) :
    BaseDataHolder<LiveGiftDanmu>(danmu, isMine) {
    // 自己发送的弹幕使用单独的视图类型
    override fun getViewType(): Int {
        // Only isMine picks the type, so a null danmu still gets one.
        return if (isMine) LiveAnimIds.DANMU_CELL_MINE else LiveAnimIds.DANMU_CELL
    }
}
