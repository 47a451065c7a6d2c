/*
 * Picks which related-recommendation card to show for an area and an item, builds it with the
 * registered handler, and recycles its view by layout. createRelateView runs these steps and tags
 * each view with its layoutRes, so recycleView can return the view to the matching pool slot.
 * setContract must be called before createRelateView for the host to take part in type selection.
 */
package com.tencent.news.video.relate.core

import android.view.View
import com.tencent.news.biz.shortvideo.ShortVideoIds
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.model.pojo.Item

class RelateRecommendManager {

    lateinit var viewPool: RecycledViewPool
    private var contract: VideoPageHost? = null

    init {
        viewPool = RecycledViewPool()
    }

    /**
     * 根据当前位置 [RelateRecommendArea] 获取对应配置 s,
     * 取 s 中当前类型 [RelateRecommendType] 下的数据类型，
     * 根据这个类型创建对应的 [RelateItemData] 和 [RelateView]
     * @return Pair [RelateItemData] 和 [RelateView].
     *  任一步创建失败时两者均为 null
     */
    fun createRelateView(
        visibility: RelateRecommendContainer,
        item: Item,
        channel: String,
        area: RelateRecommendArea
    ): Pair<RelateItemData?, RelateView?> {
        val group = getGroupForArea(area)
        val type = group.findType(item, contract)
        // A type of -1 means no card type fits this item in this area.
        if (type == -1) {
            return null to null
        }
        val recommend = RelateRecommendRegistry.getRecommend(type)
            ?: return null to null
        val relateItemData = recommend.buildCard(item, channel, area)
            ?: return null to null
        // The container is used here as the parent ViewGroup. Below, it also supplies the context
        // and acts as the dispatcher provider for the click listener.
        val relateView = recommend.createView(viewPool.obtain(relateItemData.layoutRes), visibility, relateItemData)
            ?: return null to null
        relateView.getView().setTag(ShortVideoIds.viewTagKey, relateItemData.layoutRes)
        val clickListener = recommend.createClickListener(visibility.context, visibility, relateItemData)
        relateItemData.clickListener = clickListener
        // bind runs last, so the click listener is already on the data when the view binds.
        relateView.bind(relateItemData)
        return relateItemData to relateView
    }

    fun recycleView(relateView: RelateView?) {
        if (relateView == null) return
        val view = relateView.getView()
        // Views without an Int tag, such as ones not made by createRelateView, are dropped instead
        // of pooled.
        val layoutRes = view.getTag(ShortVideoIds.viewTagKey) as? Int ?: return
        viewPool.recycle(layoutRes, view)
    }

    fun clearViews() {
        viewPool.clear()
    }

    fun setContract(videoPageHost: VideoPageHost?) {
        contract = videoPageHost
    }
}
