/*
 * Registers the name PSCBottomView with Hippy, so each front-end node of that name is backed by a
 * new, empty PSCBottomView group.
 */
package com.tencent.news.hippy.framework.view.psc

import android.content.Context
import android.view.View
import com.tencent.mtt.hippy.annotation.HippyController
import com.tencent.mtt.hippy.uimanager.HippyViewController

@HippyController(name = "PSCBottomView")
class PSCBottomViewController : HippyViewController<PSCBottomView>() {
    override fun createViewImpl(context: Context): View {
        return PSCBottomView(context)
    }
}
