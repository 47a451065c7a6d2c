/*
 * Handles card clicks when shouldJumpTab2 allows it: it routes to the news_live tab of the bottom
 * care channel, carrying the original bundle, then broadcasts a list-item-click video status event
 * for the item.
 */
package com.tencent.news.qnrouter

import android.content.Context
import android.os.Bundle
import com.tencent.news.kkvideo.playlogic.RouteInterceptor
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.rx.RxBus2
import com.tencent.news.shortvideo.api.CardVideoStatusEvent

/**
 * 卡片点击直接进入(底tab)前二
 */
@Service
class LiveCardClickInterceptor : RouteInterceptor {

    override fun intercept(context: Context?, bundle: Bundle, item: Item): Boolean {
        // Without a context no request can be built, so the click falls through by returning
        // false.
        context?.let {

            if (!shouldJumpTab2(it, bundle, item)) {
                return false
            }
            // The bundle extras are put on the request before prepareTab2Request receives it.
            val request = RouterFacade.requestFromString(
                    it,
                    "qqnews://article_9500?tab=news_live&channel=news_care_bottom"
            ).putExtras(bundle)
                    .let { req ->
                        prepareTab2Request(req, it, item)
                    }
            request.go()

            RxBus2.post(
                    CardVideoStatusEvent(
                            CardVideoStatusEvent.Status.FromListItemClick,
                            item.id
                    )
            )
            return true
        }

        return false
    }
}
