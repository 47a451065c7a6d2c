/*
 * Drives the pull-to-refresh header from cache query callbacks. bindCache registers this presenter
 * with an item cache and builds a tips controller for that cache's channel. Status callbacks reset
 * or raise the widget's top status, and onDataLoaded passes result counts to dispatchCacheTips.
 * Both are gated by shouldShowHeader, which combines the enabled flag with the status code.
 * createHeader must run before dismissGirlAnim has any effect.
 */
package com.tencent.news.ui.view.refresh

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.cache.item.CacheCallback2
import com.tencent.news.cache.item.CacheKeyHolder
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.view.PullHeader.dispatchCacheTips
import com.tencent.news.ui.view.PullHeader.PullHeaderTipsController
import com.tencent.news.ui.view.PullHeader.PullTipsHelper
import com.tencent.news.ui.view.RssGirlView

/**
 * 新闻相关刷新功能类
 */
internal class CacheRefreshPresenter(private var widget: PullRefreshWidget) : CacheCallback2<Item, CacheKeyHolder> {

    /**
     * Created anew on each bindCache call, so it always matches the bound cache's channel.
     */
    private var header: PullHeaderTipsController? = null
    /** 数据源 */
    private var cache: AbsNewItemCache? = null
    /** 美女姐姐提示 */
    private var girlView: RssGirlView? = null

    /**
     * Cleared through setEnabled; while false, shouldShowHeader returns false for every status.
     */
    private var enabled = true

    /**
     * 查询出错时回调
     */
    override fun onStatus(status: Int, key: String?, tip: String?) {
        widget.setTopStatus(false, false)
        log("onQueryError, cache:${cache.hashCode()}")
    }

    /**
     * Only status 0 with enabled set yields true; for example, enabled with status 1 or 2 gives
     * false.
     */
    fun shouldShowHeader(status: Int) = run {
        when {
            !enabled       -> false
            status == 2        -> false
            status == 0       -> true
            else           -> false
        }
    }

    /**
     * 消失美女姐姐动画
     */
    fun dismissGirlAnim() {
        girlView?.dismissAnim()
    }

    /**
     * query complete后，回调
     */
    override fun onDataLoaded(
        queryType: Int,
        key: String?,
        newDataList: MutableList<Item>?,
        newSize: Int,
        resetSize: Int,
        allDataList: MutableList<Item>?,
        holder: CacheKeyHolder?,
        tag: String?,
        isImmediate: Boolean,
        hasMore: Boolean,
        timeStamp: Long
    ) {
        // Immediate deliveries skip the tips, so only deferred results with a showable status
        // reach dispatchCacheTips.
        if (!isImmediate && shouldShowHeader(queryType)) {
            log("onQueryComplete, cache:${cache?.hashCode() ?: 0}")
            cache?.let {
                dispatchCacheTips(cache, header, queryType, holder, it.isLoading, newSize, resetSize)
            }
        }
    }

    /**
     * 开始从服务器查询时回调
     */
    override fun onFailed(status: Int, key: String?) {
        if (shouldShowHeader(status)) {
            widget.setTopStatus(true, true)
            log("onStartQueryFromServer, cache:${cache?.hashCode() ?: 0}")
        }
    }

    fun getGirlViewHeight(): Int {
        return ViewUtils.getMeasuredHeightSafe(girlView)
    }

    /**
     * 查询结果为空时回调
     */
    override fun onCountChanged(count: Int) {
        widget.setTopStatus(false, false)
        log("onQueryEmpty, cache:${cache?.hashCode() ?: 0}")
    }

    /**
     * 创建提示
     */
    fun createHeader(girlView: RssGirlView): PullTipsHelper {
        this.girlView = girlView
        return RssGirlPullHeader(girlView, widget)
    }

    fun bindCache(cache: AbsNewItemCache?) {
        // Unregistering from the previous cache first stops it calling back into this presenter
        // after the swap; passing null just unbinds.
        this.cache?.removeCallback(this)
        this.cache = cache
        this.cache?.setItemCache(this)
        // Channel key and name come from the new cache and are null when it is null.
        header = PullHeaderTipsController(widget.context, this.cache?.channelModel?.channelKey, this.cache?.channelModel?.channelName, widget)
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

}
