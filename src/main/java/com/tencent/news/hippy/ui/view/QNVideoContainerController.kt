/*
 * Registers the Hippy component QNVideoContainer, which creates QNVideoContainer views, copies the
 * articleId and stopPercent props onto them, and routes commands from script to the container. The
 * base dispatchFunction always runs first. Names other than play, stop and gotoDetail match no
 * branch and cause no further action.
 */
package com.tencent.news.hippy.ui.view

import android.content.Context
import android.view.View
import com.tencent.mtt.hippy.annotation.HippyController
import com.tencent.mtt.hippy.annotation.HippyControllerProps
import com.tencent.mtt.hippy.common.HippyArray
import com.tencent.mtt.hippy.uimanager.HippyViewController

@HippyController(name = "QNVideoContainer")
open class QNVideoContainerController : HippyViewController<QNVideoContainer>() {
    companion object {
        const val TAG = "QNVideoContainer"
    }

    override fun createViewImpl(context: Context): View {
        return QNVideoContainer(context)
    }

    @HippyControllerProps(name = "articleId", defaultType = "string")
    fun setArticleId(container: QNVideoContainer, articleId: String) {
        container.articleId = articleId
    }

    @HippyControllerProps(name = "stopPercent", defaultType = "number", defaultNumber = 0.5)
    fun setStopPercent(container: QNVideoContainer, stopPercent: Float) {
        container.stopPercent = stopPercent
    }

    override fun dispatchFunction(container: QNVideoContainer, functionName: String, array: HippyArray) {
        super.dispatchFunction(container, functionName, array)
        // Names must match exactly, including case. For example, "play" calls
        // container.play(array), which requests a layout and binds the player, while "Play" does
        // nothing here.
        when (functionName) {
            "play" -> {
                container.play(array)
            }
            "stop" -> {
                container.stop()
            }
            "gotoDetail" -> {
                container.gotoDetail(array)
            }
        }
    }

}
