/*
 * A card pager page that records which data index it shows, starting at -1. It sends that index to
 * JS in an onUpdateData event.
 */
package com.tencent.news.hippy.list.component

import android.content.Context
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.uimanager.HippyViewEvent

class QNCardPagerItem(hippyContext: Context) : QNHippyFrameLayout(hippyContext) {
    internal var currentDataIndex = -1

    fun updateData(dataIndex: Int) {
        currentDataIndex = dataIndex
        HippyViewEvent("onUpdateData").send(this, HippyMap().apply {
            pushInt("index", dataIndex)
        })
    }
}
