/*
 * Starts fetching vote data before the card is shown, but only when the item has none yet, and
 * stores the result on the item.
 */
package com.tencent.news.newsdetail.render.content.nativ.vote

import com.tencent.news.model.pojo.Item
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardLocation
import com.tencent.news.newsdetail.view.DetailModel

object VoteFloatCardPreload {
    /**
     * 预加载 返回是否需要展示相关状态
     */
    fun preload(detailModel: DetailModel, location: NativeFloatCardLocation, cardData: Item):Boolean {
        if (cardData.voteProject==null){
            // The request is not awaited, and a null result is written back as null.
            VoteInfoCache.requestVote(cardData,{
                cardData.voteProject = it
            })
        }
        // The method returns true for every input, whether or not a request was started.
        return true
    }

}
