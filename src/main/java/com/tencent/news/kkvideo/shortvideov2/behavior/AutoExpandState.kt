/*
 * Holds one-shot flags, read from a page host's extras, that decide which automatic like, expand
 * and init actions a short-video container receives. loadExtras fills the flags from the host and
 * from the bundle stored earlier. setColumnItem supplies the column item separately.
 * performAutoActions then runs each pending action on the container, clearing its flag first so
 * that a repeat call does not fire it again. Call setArgumentBundle before loadExtras, or the
 * behaviour type stays unread.
 */
package com.tencent.news.kkvideo.shortvideov2.behavior

import android.os.Bundle
import com.tencent.news.extension.isTrueAny
import com.tencent.news.kkvideo.shortvideo.VideoPageHost
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoContainer
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.isColumn

/**
 * 自动展开/点赞的状态容器。
 */
internal class AutoExpandState {

    /**
     * Never set to true in this class; only dispatchAutoClickLike resets it after the like is
     * sent.
     */
    var autoLikePending = false

    var collectionItem: Item? = null
    var collectionInitPending = false
    var collectionExpandPending = false

    private var columnItem: Item? = null
    var columnInitPending = false
    var columnExpandPending = false

    var rankingItem: Item? = null
    var rankingExpandPending = false

    private var behaviorType: String? = null
    private var argumentBundle: Bundle? = null

    fun loadExtras(host: VideoPageHost) {
        collectionItem = host.getExtraData(KEY_COLLECTION_ITEM) as? Item
        // A true disable flag turns the collection into an init instead of an expand. With an item
        // and disable true, init is pending and expand is false; with an item and no disable,
        // expand is pending. Init can be pending without an item, but dispatch then skips it.
        collectionInitPending = host.getExtraData(KEY_COLLECTION_DISABLE).isTrueAny()
        collectionExpandPending = collectionItem != null && !collectionInitPending

        val autoExpand = host.getExtraData(KEY_AUTO_EXPAND_COLUMN)
        // Only a Boolean extra counts: false makes init pending, true makes expand pending, and a
        // missing or non-Boolean value leaves both false.
        columnInitPending = autoExpand is Boolean && !autoExpand
        columnExpandPending = autoExpand is Boolean && !columnInitPending

        rankingItem = host.getExtraData(KEY_RANKING_ITEM) as? Item
        rankingExpandPending = rankingItem != null

        // Reads from the bundle stored by setArgumentBundle, so a bundle set after this call is
        // ignored until loadExtras runs again.
        behaviorType = argumentBundle?.getString("behavior")
    }

    fun setColumnItem(item: Item?) {
        columnItem = item
    }

    fun setArgumentBundle(bundle: Bundle?) {
        argumentBundle = bundle
    }

    /**
     * The order is fixed: like, collection, column, ranking, then event or search. Each helper
     * clears its state, so later calls do nothing until that state is set again.
     */
    fun performAutoActions(container: ShortVideoContainer) {
        dispatchAutoClickLike(container)
        dispatchCollectionActions(container)
        dispatchColumnActions(container)
        dispatchRankingExpand(container)
        dispatchSearchOrEventExpand(container)
    }

    private fun dispatchAutoClickLike(container: ShortVideoContainer) {
        if (!autoLikePending) return
        container.autoClickLike()
        autoLikePending = false
    }

    private fun dispatchCollectionActions(container: ShortVideoContainer) {
        val collectionItem = collectionItem ?: return
        // Expand is checked first; after loadExtras the two flags are never both true, so at most
        // one action fires.
        when {
            collectionExpandPending -> {
                collectionExpandPending = false
                CardAutoAction.Type.COLLECTION_EXPAND.with(collectionItem).perform(container)
            }
            collectionInitPending -> {
                collectionInitPending = false
                CardAutoAction.Type.COLLECTION_INIT.with(collectionItem).perform(container)
            }
        }
    }

    private fun dispatchColumnActions(container: ShortVideoContainer) {
        // Column actions fire only for an item whose tag info is a column; otherwise both column
        // flags stay pending.
        val columnItem = columnItem
            ?.takeIf { it.getTagInfoItem().isColumn() }
            ?: return
        when {
            columnExpandPending -> {
                columnExpandPending = false
                CardAutoAction.Type.COLUMN_EXPAND.with(columnItem).perform(container)
            }
            columnInitPending -> {
                columnInitPending = false
                CardAutoAction.Type.COLUMN_INIT.with(columnItem).perform(container)
            }
        }
    }

    private fun dispatchRankingExpand(container: ShortVideoContainer) {
        if (rankingExpandPending && rankingItem != null) {
            rankingExpandPending = false
            // No payload is attached; the ranking item only gates the action.
            CardAutoAction.Type.RANKING_EXPAND.it().perform(container)
        }
    }

    private fun dispatchSearchOrEventExpand(container: ShortVideoContainer) {
        if (behaviorType == "event") {
            CardAutoAction.Type.EVENT_EXPAND.it().perform(container)
        }
        if (behaviorType == "search") {
            CardAutoAction.Type.SEARCH_EXPAND.it().perform(container)
        }
        // Cleared after every call, whether or not a type matched, so each expansion fires at most
        // once per load.
        behaviorType = null
    }

    companion object {
        private const val KEY_COLLECTION_DISABLE = "collection_disable_auto_expand"
        private const val KEY_AUTO_EXPAND_COLUMN = "auto_expand_column"
        private const val KEY_COLLECTION_ITEM = "collection_item"
        private const val KEY_RANKING_ITEM = "ranking_item"
    }
}
