/*
 * Registers a lazily loaded ListViewItem controller that creates QNListItemView and copies the
 * needAutoPlay prop onto it.
 */
package com.tencent.news.hippy.ui.view

import android.content.Context
import android.view.View
import com.tencent.mtt.hippy.annotation.HippyController
import com.tencent.mtt.hippy.annotation.HippyControllerProps
import com.tencent.mtt.hippy.views.list.HippyListItemView
import com.tencent.mtt.hippy.views.list.HippyListItemViewController

@HippyController(name = "ListViewItem", isLazyLoad = true)
class QNListItemViewController : HippyListItemViewController() {

    override fun createViewImpl(context: Context): View {
        return QNListItemView(context)
    }

    /**
     * The prop defaults to false. The cast requires the view to be a QNListItemView, as
     * createViewImpl produces, and throws for any other type.
     */
    @HippyControllerProps(name = "needAutoPlay", defaultType = HippyControllerProps.BOOLEAN, defaultBoolean = false)
    fun needAutoPlay(view: HippyListItemView, needAutoPlay: Boolean) {
        (view as QNListItemView).needAutoPlay = needAutoPlay
    }

}
