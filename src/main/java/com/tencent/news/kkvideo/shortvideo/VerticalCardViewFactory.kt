/*
 * Builds and reuses the card views for a vertical video pager, with one pool of idle cards per
 * card type. acquireCard sorts an item into ad, focus or plain video, then takes an idle card of
 * that type or builds a new one. recycleCard puts a card back under a type derived from its view
 * class, prepareCard builds one card ahead of need, and release tears down every pooled card and
 * empties the pool.
 */
package com.tencent.news.kkvideo.shortvideo

import android.content.Context
import android.util.SparseArray
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoContainer
import com.tencent.news.kkvideo.shortvideov2.view.CareGenericCardView
import com.tencent.news.kkvideo.shortvideov2.view.CareVideoCardView
import com.tencent.news.kkvideo.shortvideov2.view.ad.AdCareVideoCardView
import com.tencent.news.kkvideo.shortvideov2.view.createCareCard
import com.tencent.news.kkvideo.shortvideov2.view.focus.CareRecommendFocusCardWidget
import com.tencent.news.model.pojo.Item
import com.tencent.news.tad.business.data.IStreamItem
import com.tencent.news.utils.lang.CollectionUtils

internal class VerticalCardViewFactory(
    host: VideoPageHost,
    private val pagerAdapter: VerticalVideoPagerAdapter,
    private val pageTag: String
) {
    private val context: Context = host.hostContext
    /**
     * A null or blank host channel id falls back to "news_care_bottom".
     */
    private val channelId = host.chlid.takeUnless { it.isNullOrBlank() } ?: "news_care_bottom"

    private val pageOperatorHandler = host.verticalPageOperatorHandler

    // Cached card views keyed by card type, reused across pages
    private val cardPool = SparseArray<MutableList<ShortVideoContainer>>()

    private val defTask = ItemFilterConfig({ true }) { CareVideoCardView(context, channelId, pageOperatorHandler, pageTag) }
    private val adTask = ItemFilterConfig({ it is IStreamItem }) { AdCareVideoCardView(context, pagerAdapter, channelId, pageOperatorHandler, pageTag) }
    /**
     * The safe call means a null item never matches, so a null item gets a video card.
     */
    private val focusTask = ItemFilterConfig({ "604" == it?.articletype }) {
        createCareCard(CareRecommendFocusCardWidget(context, channelId, host.viewModelStore), channelId)
    }
    private val taskMap: Map<VerticalCardType, ItemFilterConfig> = mapOf(
        VerticalCardType.VIDEO to defTask,
        VerticalCardType.FOCUS to focusTask,
        VerticalCardType.AD to adTask,
    )

    private fun addCard(type: VerticalCardType, card: ShortVideoContainer) {
        val key = type.type
        // Creates the list for a key the first time a card of that type is added.
        val cards = cardPool.get(key) ?: ArrayList<ShortVideoContainer>().also { cardPool.put(key, it) }
        cards.add(card)
    }

    fun acquireCard(item: Item?): ShortVideoContainer {
        val finalType = when {
            // The ad check runs first, so a stream item is given an ad card even if its
            // articletype would also match the focus check.
            adTask.predicate(item) -> VerticalCardType.AD
            focusTask.predicate(item) -> VerticalCardType.FOCUS
            else -> VerticalCardType.VIDEO
        }
        // The when above only picks keys present in taskMap, so this throw fires only if a type is
        // left out of the map.
        val task = taskMap[finalType] ?: throw IllegalArgumentException("unknown card type")
        val type = finalType.type
        val sourceFactory = task.sourceFactory
        // Take a pooled card if one is available, otherwise create a new one
        return CollectionUtils.removeAt(cardPool[type], 0) ?: sourceFactory()
    }

    fun prepareCard(type: VerticalCardType) {
        // Types with no entry in taskMap are ignored.
        val task = taskMap[type] ?: return
        addCard(type, task.sourceFactory())
    }

    fun recycleCard(card: ShortVideoContainer) {
        // Generic cards return under the type they report; any other view class is pooled as a
        // video card.
        when (card) {
            is AdCareVideoCardView -> addCard(VerticalCardType.AD, card)
            is CareGenericCardView -> addCard(card.type, card)
            else -> addCard(VerticalCardType.VIDEO, card)
        }
    }

    fun release() {
        // Only pooled cards are released; cards currently handed out by acquireCard are not in the
        // pool and are untouched.
        if (!CollectionUtils.isSparseEmpty(cardPool)) {
            for (index in 0 until cardPool.size()) {
                val cards = cardPool.valueAt(index)
                if (!CollectionUtils.isEmpty(cards)) {
                    cards.forEach(
                        ShortVideoContainer::release
                    )
                }
            }
            cardPool.clear()
        }
    }
}
