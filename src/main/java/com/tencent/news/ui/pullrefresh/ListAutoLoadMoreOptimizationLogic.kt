/*
 * Works out how many items before the end of the list a load-more should start. It adds an
 * experiment's fixed lead to a lead that grows with scroll speed, and shows each result in the
 * debug overlay.
 */
package com.tencent.news.ui.pullrefresh

import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.logic.DefaultListAutoLoadMoreLogic
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.logic.IListAutoLoadMoreLogic
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.remotevalue.RemoteValueConfig

/**
 * 加载更多阈值优化
 */
class ListAutoLoadMoreOptimizationLogic : IListAutoLoadMoreLogic {
    private val debugController: AutoLoadDebugView by lazy { AutoLoadDebugView() }

    override fun attainAdvanceItemCount(recyclerView: AbsPullRefreshRecyclerView): Int {
        debugController.recyclerView = recyclerView
        // 提前量
        val advanceItemCount = ClientExpHelper.getPullUpRefreshAdvanceItemCount()
        // A negative value means the user is not in the experiment, so the default logic's count
        // is returned instead.
        if (advanceItemCount < 0) {
            debugController.showNotHitExperiment()
            return DefaultListAutoLoadMoreLogic().attainAdvanceItemCount(recyclerView)
        }

        // 滚动速度提前量因子
        val scrollSpeedFactor = ClientExpHelper.getScrollSpeedFactor()
        // 滚动平均速度
        val scrollSpeedY = recyclerView.attainAverageScrollSpeedY().let {
            when (it > 0) {
                true -> it
                false -> recyclerView.attainScrollSpeedY() // 没有平均速度时取当前速度
            }
        }
        // 速度提前量
        val maxSpeedAdvanceCount = RemoteValueConfig.getLoadMoreSpeedMaxAdvanceItemCount()
        val speedAdvanceCount = (scrollSpeedFactor * scrollSpeedY).toInt()
        // The speed lead is capped by the remote maximum. A factor of 0.002 at 2000 per second
        // gives 4, which is under a cap of 6, so a fixed lead of 3 gives a total of 7. At 5000 per
        // second the 10 is cut to 6, giving 9.
        val totalAdvanceCount = advanceItemCount + maxSpeedAdvanceCount.coerceAtMost(speedAdvanceCount)

        debugController.showDebugInfo(scrollSpeedFactor, advanceItemCount, scrollSpeedY, totalAdvanceCount)

        return totalAdvanceCount
    }
}
