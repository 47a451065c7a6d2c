/*
 * Handles a route action by opening a fixed Tab2 route that carries the host extras and the Tab2
 * parameters, then posting a card-video status event for the clicked item.
 */
package com.tencent.news.qnrouter

import android.content.Context
import android.os.Bundle
import com.tencent.news.kkvideo.playlogic.RouteAction
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.rx.RxBus2
import com.tencent.news.shortvideo.api.CardVideoStatusEvent

@Service
class NewsLiveJumpHandler : RouteAction {
    override fun execute(context: Context?, hostExtras: Bundle, item: Item) {
        // Without a context no request can be built, so nothing is opened and no event is posted.
        if (context == null) return
        val request = RouterFacade.requestFromString(
            context,
            "qqnews://article_9500?tab=news_live&channel=news_care_bottom"
        )
        val tab2Request = Tab2RequestHelper.prepareTab2Request(
            request.putExtras(hostExtras),
            context,
            item
        )
        tab2Request.go()
        // Posted only after go() has been called, tagged with the item id and the list-item-click
        // status.
        RxBus2.post(
            CardVideoStatusEvent(
                CardVideoStatusEvent.Status.FromListItemClick,
                item.id
            )
        )
    }
}
