/*
 * Plays a double-tap approve animation across the whole window. Inside a SchedulerDispatch block
 * it lazily adds one full-screen QaApproveAnimationContainer to the window decor view. It then
 * reports an em_agree exposure tagged doubleClick with the item's report data. Finally it asks
 * QaApproveHelper to handle login and approval, playing the Lottie at the tap point in the
 * callback.
 */
package com.tencent.news.qa.usecase

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.view.cell.QaApproveAnimationContainer
import com.tencent.news.ui.listitem.QaApproveHelper
import com.tencent.news.utils.view.ViewUtils

/**
 * 用于双击点赞动画的usecase
 */
class QaDoubleApproveUseCase {
    /**
     * Created once and reused by later taps. It stays null when the context has no decor view,
     * which turns the report and animation steps into no-ops.
     */
    private var animationContainer: QaApproveAnimationContainer? = null

    operator fun invoke(context: Context, item: Item, x: Float, y: Float, agreeNum: Int) {
        SchedulerDispatch.dispatch {
            if (animationContainer == null) {
                createAnimationContainer(context)
            }
            animationContainer?.apply {
                this.reportExposureFull("em_agree", false, false) {
                    it.param("agree_type", "doubleClick")
                    it.params(item.getAutoReportData())
                }
            }
            if (QaApproveHelper.isQaItem(item.id)) {
                return@dispatch
            }
            QaApproveHelper.showLoginThenApprove(animationContainer, item.id, agreeNum) {
                animationContainer?.playLottie(x, y)
            }
        }
    }

    private fun createAnimationContainer(context: Context) {
        // Without a decor view there is nowhere to attach the container, so creation is skipped.
        val decorView: ViewGroup = ViewUtils.getWindowDecorView(context) ?: return
        animationContainer = QaApproveAnimationContainer(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        ViewUtils.addViewSafely(decorView, animationContainer)
    }
}
