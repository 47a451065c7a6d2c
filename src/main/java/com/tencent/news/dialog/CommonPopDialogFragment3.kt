package com.tencent.news.dialog

import android.view.View
import com.tencent.news.basebiz.BaseBizIdsTwo
import com.tencent.news.basebiz.BaseBizIds
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.platform.ScreenUtils2

/**
 * 动态调整高度
 */
class CommonPopDialogFragment3 : CommonPopDialogFragment() {

    override fun getContentLayoutId() = BaseBizIdsTwo.commonPopDialogLayout3

    lateinit var anchorView: View

    override fun initViews() {
        super.initViews()
        isCancelable = true
        anchorView = `$`(BaseBizIds.popDialogAnchor)
        refreshUi()
    }

    override fun refreshUi() {
        TaskBridge.getInstance().removeCallbacks(adjustHeightTask)
        TaskBridge.getInstance().postDelayed(adjustHeightTask, 200)
    }

    private val adjustHeightTask = Runnable {
        adjustMaxHeight(this)
    }

    companion object {
        private fun adjustMaxHeight(fragment: CommonPopDialogFragment3) {
            val location = IntArray(2)
            fragment.contentView.getLocationInWindow(location)
            if (location[1] + fragment.contentView.measuredHeight > ScreenUtils2.getScreenHeight()) {
                val headerViewLocation = IntArray(2)
                fragment.headerView.getLocationInWindow(headerViewLocation)

                val headerBottom = headerViewLocation[1] + fragment.headerView.measuredHeight
                val adjustedHeight = ScreenUtils2.getScreenHeight() - headerBottom
                fragment.scrollView.setMaxHeight(adjustedHeight)
            } else {
                fragment.scrollView.setMaxHeight(Int.MAX_VALUE)
            }
        }
    }
}
