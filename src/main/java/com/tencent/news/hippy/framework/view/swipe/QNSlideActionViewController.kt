/*
 * Registers QNSlideActionView with Hippy and creates it. It binds the swipe parts only after the
 * children are in place. The disabled prop turns swiping on or off.
 */
package com.tencent.news.hippy.framework.view.swipe

import android.content.Context
import android.view.View
import com.tencent.mtt.hippy.annotation.HippyController
import com.tencent.mtt.hippy.annotation.HippyControllerProps
import com.tencent.mtt.hippy.uimanager.HippyViewController

/**
 * Desc: 左滑操作视图的控制器，基于SwipeLayout;
 */
@HippyController(name = "QNSlideActionView")
class QNSlideActionViewController : HippyViewController<QNSlideActionView>() {

    override fun createViewImpl(context: Context): View {
        return QNSlideActionView(context)
    }

    override fun onManageChildComplete(view: QNSlideActionView?) {
        // Binding has to wait until this point because bindSwipeBtn searches the attached
        // children.
        view?.bindSwipeBtn()
    }

    @HippyControllerProps(name = "disabled", defaultType = HippyControllerProps.BOOLEAN)
    fun setDisabled(view: QNSlideActionView, disabled: Boolean) {
        // Setting disabled = true makes isSwipeEnabled false, and then horizontalCanScroll also
        // returns false.
        view.isSwipeEnabled = !disabled
    }
}
