/*
 * Handles clicks on match-info cards in one of two ways: the default detail opening, or publishing
 * the cell and item on RxBus for a subscriber to handle.
 */
package com.tencent.news.ui.listitem.view.videoextra.bottomlayer

import android.content.Context
import com.tencent.news.res.AttrRes2
import com.tencent.news.rx.RxBus
import com.tencent.news.utils.remotevalue.ClientExpHelper

/**
 * 赛事视频信息卡片的控制器，根据实验开关决定点击时直接打开详情，
 * 还是通过事件总线分发给订阅方处理。
 */
class VideoExtraController(
    matchInfoDisplay: MatchInfoDisplay?
) : SkinMatchController(matchInfoDisplay) {

    override fun openDetail(context: Context?): Boolean {
        val item = item

        // 开关关闭且类型为 18 时，通过事件总线发布【CellItemPair】，否则走默认跳转
        if (ClientExpHelper.isEventVideoOpenDetailDirectly() || item == null || view.getType(item) != 18) {
            return super.openDetail(context)
        }

        // Returns true after publishing; the default openDetail is skipped on this path.
        RxBus.getDefault().publish(CellItemPair(getVideoItemView(), item))
        return true
    }

    override fun getColorRes(): Int {
        return AttrRes2.eventVideoExtraInfoColor
    }
}
