/*
 * Contract for running a cell action for an item, its position, channel and play cell.
 */
package com.tencent.news.video.list.cell.behavior

import com.tencent.news.model.pojo.Item
import com.tencent.news.video.list.cell.VideoPlayCell

/**
 * Cell 行为
 */
interface ActionHandler {

    fun onAction(item: Item?, position: Int, channel: String, tag: String?, cell: VideoPlayCell?, id: String?)

}
