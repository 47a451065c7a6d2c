/*
 * Tests whether another play cell matches this condition.
 */
package com.tencent.news.video.list.cell.behavior

import com.tencent.news.video.list.cell.VideoPlayCell

interface CellCondition {

    fun matches(otherCell: VideoPlayCell?) : Boolean
}
