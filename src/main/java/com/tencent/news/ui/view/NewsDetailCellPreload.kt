/*
 * Gates view-holder preloading for news detail lists behind remote config switches that are read
 * once and then cached. Both preload methods hand the adapter, context and pool to
 * ViewHolderPreloader.preloadFromData, with 15 and 5 respectively.
 */
package com.tencent.news.ui.view

import android.content.Context
import com.tencent.news.core.platform.api.AppConfig
import com.tencent.news.framework.list.mvp.ListDebugAdapter
import com.tencent.news.list.framework.BaseRecycledViewPool
import com.tencent.news.list.framework.ViewHolderPreloader

object NewsDetailCellPreload {

    /**
     * The lazy delegate reads the config on first access only, so later changes in the same
     * process are not seen.
     */
    private val enable by lazy { AppConfig.getBoolean("enable_news_detail_extra_cell_preload_v2") }

    private val enableShareViewPool by lazy { AppConfig.getBoolean("enable_news_detail_comment_share_view_pool") }

    fun isEnable(): Boolean {
        return enable
    }

    fun isEnableShareViewPool(): Boolean {
        return enableShareViewPool
    }

    /**
     * 预加载CellData
     */
    fun preloadCell(
        context: Context?,
        adapter: ListDebugAdapter?,
        pool: BaseRecycledViewPool?
    ) {
        if (!isEnable()) {
            return
        }
        // Only the pool is null-checked here, and a null context or adapter is passed straight
        // through.
        pool ?: return
        ViewHolderPreloader.preloadFromData(
            adapter,
            context,
            pool,
            15
        )
    }

    fun tryPreloadCell(
        context: Context?,
        adapter: ListDebugAdapter?,
        pool: BaseRecycledViewPool?
    ): Boolean {
        // Returns false for any null argument or when disabled, and true once the preload call has
        // been made.
        context ?: return false
        adapter ?: return false
        pool ?: return false
        if (!isEnable()) return false
        ViewHolderPreloader.preloadFromData(
            adapter,
            context,
            pool,
            5
        )
        return true
    }
}
