package com.tencent.news.video.pip

import com.tencent.news.pip.action.ActionItem
import com.tencent.news.video.VideoLayoutIds

/**
 * 类型为 102 的小屏动作，可附带 extras。
 */
class ExtraInfoAction(extras: Map<String, String>? = null) :
    ActionItem(
        controlType = 102,
        iconRes = VideoLayoutIds.videoSideLayout,
        extras = extras
    )
