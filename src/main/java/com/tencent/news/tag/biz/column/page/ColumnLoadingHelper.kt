/*
 * Finds the column content container and the loading animation inside a given view and switches
 * them together. setLoading sets the container's visibility from the flag and starts or stops the
 * animation.
 */
package com.tencent.news.tag.biz.column.page

import android.view.View
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResIds
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.ui.view.LoadingAnimMode
import com.tencent.news.ui.view.LoadingAnimView
import com.tencent.news.utils.view.ViewUtils

/**
 * 栏目页 loading 控制
 */
internal class ColumnLoadingHelper(view: View) {
    /**
     * 内容父容器
     */
    private lateinit var contentView: View

    /**
     * Loading 动画
     */
    private lateinit var loadingView: LoadingAnimView

    init {
        // Both lookups run once here, so every setLoading call acts on these same two views.
        contentView = view.findViewById(TagViewIds.columnContent)
        loadingView = view.findViewById(ResIds.loadingAnimView)
        loadingView.apply {
            setBackgroundColorRes(ResColors.loadingBackground)
            setLoadingAnimMode(LoadingAnimMode.NORMAL)
        }
    }

    /**
     * 设置 loading 显示状态
     */
    fun setLoading(isLoading: Boolean): Unit {
        // The container is visible while loading and gone otherwise, following the flag directly.
        ViewUtils.setVisibleOrGone(contentView, isLoading)

        if (isLoading) {
            loadingView.showLoading()
        } else {
            loadingView.hideLoading()
        }
    }
}
