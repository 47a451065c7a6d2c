package com.tencent.news.redirect.processor.newslab

import android.content.Intent
import com.tencent.news.chain.Chain
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.utils.remotevalue.RemoteValues

/**
 * Sends an article opened by an "article_9527" link to the news lab page that the remote
 * experiment names for its article type, instead of its usual detail page.
 */
class NewsLabRedirector {

    private fun labScheme(item: Item): String? = RemoteValues.getExpString("news_lab_" + item.articletype)

    /**
     * A request that the lab itself started is never sent there again.
     */
    fun shouldRedirect(request: ComponentRequest, item: Item): Boolean =
        !request.extras.getBoolean("from_news_lab") && !labScheme(item).isNullOrEmpty()

    fun redirectToNewsLab(request: ComponentRequest, item: Item, chain: Chain<Intent>, intent: Intent?) {
        // The original route ends here; the lab page gets the item under the detail key.
        chain.succeed(intent)
        RouterFacade.requestFromString(request.context, labScheme(item))
            .putParcelable("com.tencent.news.detail", item)
            .putBoolean("from_news_lab", true)
            .go()
    }
}
