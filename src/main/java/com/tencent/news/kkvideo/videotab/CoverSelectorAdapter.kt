package com.tencent.news.kkvideo.videotab

import com.tencent.news.vip.VipResIdsC

/**
 * The rights view over the video cell as VideoCpVipRightsView names it: the same members as
 * PipWidget (VideoCareRightsReminderView's name for it), plus the layout the view is built from.
 */
interface CoverSelectorAdapter : PipWidget {
    /**
     * By default the CP-vip rights layout that CpVipViewV2 inflates.
     */
    fun getLayoutRes(): Int = VipResIdsC.cp_vip_view_v2
}
