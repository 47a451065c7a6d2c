package com.tencent.news.hippy.framework.view

import android.content.Context
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.views.view.HippyViewGroup

/**
 * The app's "View" container for Hippy pages: a HippyViewGroup that also keeps the qnInfo the
 * page set on it (e.g. pagerContent marks the content of a card pager).
 */
open class QNViewGroup(context: Context) : HippyViewGroup(context) {

    var qnInfo: HippyMap? = null
}
