/*
 * Holds an ordered list of item filters. findType returns the type of the first filter that
 * matches the item, so list order sets priority. It returns -1 for a null item or when nothing
 * matches.
 */
package com.tencent.news.video.relate.core

import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.model.pojo.Item

class RelateRecommendList(vararg list: RelateItemFilter) {

    var recommenders = list.toMutableList()

    fun findType(item: Item?, videoPageHost: VideoPageHost?): Int {
        if (item == null) return -1
        for (recommend in recommenders) {
            if (recommend.isMatch(item, videoPageHost)) {
                return recommend.type
            }
        }
        return -1
    }

    /**
     * 插入一种相关推荐能力到相关推荐列表的指定位置
     * 索引大于列表长度时，放到列表末尾
     * 索引小于 0 时, 会忽略
     */
    fun addRecommender(recommender: RelateItemFilter, index: Int) {
        if (index < 0) return

        if (index >= recommenders.size) {
            recommenders.add(recommender)
            return
        }

        // Inserts before the element at index, which shifts it and later ones back one place.
        recommenders.add(index, recommender)
    }
}
