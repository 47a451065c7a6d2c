/*
 * Builds the display models for comment danmu and checks how close a node is to the end of its
 * list. A model's duration is its travel time: its width plus a trailing gap, divided by a speed
 * taken from the screen size and a remote duration setting.
 */
package com.tencent.news.kkvideo.danmu

import androidx.annotation.VisibleForTesting
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.video.danmu.api.DanmuType
import com.tencent.news.video.danmu.model.DanmuModel2
import com.tencent.news.video.danmu.widget.VideoDanmuView

/**
 * 弹幕移动速度
 */
private val speed: Float = ScreenUtils.getAppShortSide().toFloat() /
        RemoteValueConfig.getInt("android_video_danmu_duration", 5000)

/**
 * 离屏幕边缘需要留出的距离
 */
private val startOffset = getDimenPixels(ResourceIds.x96)

/**
 * 弹幕消失后需要留出的空间
 */
private val endGap = getDimenPixels(ResourceIds.x69)

/**
 * 创建弹幕显示数据
 */
@VisibleForTesting
fun createModel(item: Item, label: String, comment: Comment): DanmuModel2 {
    val width = VideoDanmuView.calcWidth(AppUtil.getGlobalApplication(), comment)
    return DanmuModel2().also {
        it.item = item
        it.setLabel(label)
        it.type = DanmuType.VIDEO
        it.line = 0
        it.comment = comment
        it.width = width
        it.slot = startOffset
        // 弹幕持续时间由弹幕长度决定，加上endGap可做留白
        it.speedRatio = speed
        // speed is in pixels per millisecond. A short side of 1080 over the default 5000 gives
        // 0.216, so width plus endGap of 432 pixels lasts 2000 ms.
        it.duration = ((width + endGap).toFloat() / speed).toLong()
    }
}

/**
 * 判断是否已经到达链表尾部（start->next->next）
 */
internal fun DanmuNode.isAtOffset(offset: Int): Boolean {
    var node: DanmuNode? = this
    var index = offset
    // True only when exactly offset-1 nodes follow this one. With A->B->null and offset 2, the
    // last step lands on null and returns true, while A->null hits null early and returns false.
    // An offset of 0 or less returns false.
    while (index > 0) {
        node = node?.getNext()
        if (index == 1) return node == null
        if (node == null) return false
        index--
    }
    return false
}
