/*
 * Remembers, for a short window, that the user has just come from a landing page. When the
 * news-top list next loads, it scrolls that list to an experiment-chosen item. onPageInfoLoaded
 * sets the shared landingPending flag and schedules it to clear after 4 seconds. The flag is also
 * cleared when a non-PageContainer activity resumes, when a PageContainer switches to a channel
 * other than news_news_top, and when scrollByExperiment consumes it. scrollByExperiment reads the
 * remote jump type and picks the target in one of three ways: config-matched article and display
 * types, the first normal article, or a configured personalized position. Every route ends in
 * scrollToPositionWithDelay.
 */
package com.tencent.news.landing

import android.app.Activity
import com.tencent.news.activitymonitor.ActivityLifecycleForwarder
import com.tencent.news.activitymonitor.PageContainer
import com.tencent.news.basebiz.ActivityLifecycleListener
import com.tencent.news.framework.list.mvp.ListDebugAdapter
import com.tencent.news.ui.module.core.AbsBaseFragment
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.remotevalue.RemoteValues

/**
 *  落地页返回要闻频道后，按实验配置滚动列表
 */
object LandingRefreshController {

    /**
     * Shared by every method here. Once cleared, no scroll happens until the next onPageInfoLoaded
     * sets it again.
     */
    private var landingPending: Boolean = false

    /**
     * Held as a single instance so that removeFromMainThread can cancel exactly the reset posted
     * earlier.
     */
    private var resetRunnable: Runnable = Runnable {
        resetLandingFlag()
    }

    // 注册 ActivityLifecycleCallbacks 监听
    @JvmStatic
    fun registerActivityCallbacks() {
        // 注册 ActivityLifecycleCallbacks
        AppUtil.getGlobalApplication().registerActivityLifecycleCallbacks(object : ActivityLifecycleForwarder() {
            // Resuming any page that is not a PageContainer cancels a pending scroll, so the
            // scroll cannot fire later on an unrelated return.
            override fun onActivityResumed(activity: Activity) {
                // 非 PageContainer 页面恢复时清除 landingPending
                if (activity !is PageContainer) {
                    landingPending = false
                }

            }
        })
    }

    /**
     * 重置 landingPending 为 false
     */
    @JvmStatic
    fun resetLandingFlag() {
        landingPending = false
    }


    /**
     * 判断是否接收刷新
     */
    @JvmStatic
    fun isExperimentActive(type: Int): Boolean {
        // True only while the flag is set, type is 2, the remote jump type is above ExpType.NONE
        // and dynamic effects are on. All four conditions must hold.
        return landingPending &&
                type == 2 &&
                RemoteValues.getNewsTopJumpType() > ExpType.NONE.type &&
                RemoteValues.isDynamicEffectEnabled()
    }

    /**
     * 频道切换时重置 landingPending
     */
    @JvmStatic
    fun onChannelChanged(fragment: AbsBaseFragment) {
        // Only channel switches inside a PageContainer affect the flag, and a missing or blank
        // channel key leaves it unchanged.
        if (fragment.activity !is PageContainer) {
            return
        }
        val channelKey = fragment.getChannelModel()?.channelKey
        if (channelKey.isNullOrBlank()) return

        // 当频道不是 newsTop 时，重置 landingPending
        if (channelKey != "news_news_top") {
            landingPending = false
        }
    }

    /**
     * 页面信息数据加载完成后处理 landingPending 状态
     */
    @JvmStatic
    fun onPageInfoLoaded(activityLifecycleListener: ActivityLifecycleListener) {
        // 判断是否是 landing 页，并设置 landingPending
        landingPending = activityLifecycleListener.isLandingPage()
        // Before reposting, any earlier reset is removed. This ensures the 4-second window always
        // counts from the latest landing-page load, not from the first one.
        if (landingPending) {
            // 移除尚未执行的重置任务
            AppUtil.removeFromMainThread(resetRunnable)
            // 延迟 4 秒重置 landingPending 状态
            AppUtil.postToMainThreadDelayed(resetRunnable, 4000L)
        }
    }


    /**
     * 若符合条件则滚动到指定位置
     * @param type 类型
     * @param listAdapter 列表适配器
     * @param recyclerView PullRefreshRecyclerFrameLayout 用于滚动
     */
    @JvmStatic
    fun scrollByExperiment(type: Int, listAdapter: ListDebugAdapter, recyclerView: PullRefreshRecyclerFrameLayout) {
        // A jump type that matches no branch performs no scroll but still clears the flag below.
        if (type == 2 && landingPending) {
            val jumpType = RemoteValues.getNewsTopJumpType()
            when (jumpType) {
                ExpType.EXP_VIDEO.type -> scrollByJumpConfig(ExpType.EXP_VIDEO, listAdapter, recyclerView)
                ExpType.EXP_SHORT_VIDEO.type -> scrollByJumpConfig(ExpType.EXP_SHORT_VIDEO, listAdapter, recyclerView)
                ExpType.EXP_NORMAL.type -> scrollToNormalItem(listAdapter, recyclerView)  // 普通文章跳
                ExpType.EXP_PERSONALIZED.type -> scrollToPersonalized(listAdapter, recyclerView) // 个性化文章跳

            }
            // 只处理一次
            landingPending = false
        }
    }


    /**
     * 普通文章滚动
     */
    private fun scrollToNormalItem(listAdapter: ListDebugAdapter, recyclerView: PullRefreshRecyclerFrameLayout) {
        // 普通文章是指 isNormalNewsItem 且非固定位置数据的 item
        val normalArticleIndex = listAdapter.indexOfItemMatching { item ->
            item.isNormalNewsItem() && !item.isFixPosData
        }
        // A negative index from the search is ignored by scrollToPositionWithDelay, so when no
        // normal article is found nothing moves.
        scrollToPositionWithDelay(normalArticleIndex, recyclerView)
    }

    /**
     * 个性化文章
     */
    private fun scrollToPersonalized(listAdapter: ListDebugAdapter, recyclerView: PullRefreshRecyclerFrameLayout) {
        // The remote position is resolved by the adapter into a list index, and that index is used
        // as-is.
        val targetIndex = listAdapter.indexOfNonAdvert(RemoteValues.getPersonalizedArticleJumpPos())
        scrollToPositionWithDelay(targetIndex, recyclerView)
    }


    private fun scrollByJumpConfig(type: ExpType, listAdapter: ListDebugAdapter, recyclerView: PullRefreshRecyclerFrameLayout) {
        // No scroll happens if no config row exists for this experiment type or if either of its
        // lists is null.
        val findByExperimentType = WuWeiNewsTopJumpConfig.findByExperimentType(type.type)
        val articleList = findByExperimentType?.getArticleTypes()
        val showList = findByExperimentType?.getPicShowTypes()
        if (articleList != null && showList != null) {
            // 匹配跳转配置中的 articleType 与 picShowType
            val targetIndex = listAdapter.indexOfItemMatching {
                // Both comma lists are compared as strings, which is why picShowType is converted
                // with toString. With articleType "4,101" and picShowType "1,2", an item whose
                // articleType is "4" and picShowType is 2 matches, unless it is fixed-position
                // data.
                articleList.contains(it.articleType) &&
                        showList.contains(it.picShowType.toString()) && !it.isFixPosData
            }
            scrollToPositionWithDelay(targetIndex, recyclerView)
        }
    }


    /**
     * 滚动到指定位置（带延迟动画）。
     * 作用：滚动到指定索引处。
     * @param targetIndex 目标索引
     * @param recyclerView PullRefreshRecyclerFrameLayout
     */
    private fun scrollToPositionWithDelay(targetIndex: Int, recyclerView: PullRefreshRecyclerFrameLayout) {
        // The adapter index is shifted by the header count to get the list position: index 3 with
        // one header scrolls to position 4.
        if (targetIndex >= 0) {
            // With effects on, the list waits 500 ms and then animates for 500 ms. With effects
            // off, it jumps at once with zero duration.
            if (RemoteValues.isDynamicEffectEnabled()) {
                // 如果开启动态效果，则延迟 500 毫秒，滚动到指定位置
                postDelayed500ms {
                    // 以 500 毫秒动画滚动到指定位置
                    recyclerView.setSelectionFromTop(targetIndex + recyclerView.pullRefreshRecyclerView.headerViewsCount, 0, 500)
                }
            } else {
                // 如果关闭动态效果，则直接滚动到指定位置
                recyclerView.setSelectionFromTop(targetIndex + recyclerView.pullRefreshRecyclerView.headerViewsCount, 0, 0)
            }
        }
    }

    /**
     * 延迟 1 秒执行（带延迟）
     * 作用：延迟 1 秒执行
     * @param runnable 要执行的 Runnable
     */
    @JvmStatic
    fun postOneSecond(runnable: Runnable) {
        // A public helper that runs the task on the main thread after 1000 ms.
        AppUtil.postToMainThreadDelayed(runnable, 1000)
    }

    /**
     * 延迟 500 毫秒执行（带延迟）
     * 作用：延迟 500 毫秒执行
     * @param runnable 要执行的 Runnable
     */
    private fun postDelayed500ms(runnable: Runnable) {
        AppUtil.postToMainThreadDelayed(runnable, 500)
    }


}
