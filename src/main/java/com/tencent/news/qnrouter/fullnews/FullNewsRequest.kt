/*
 * Builds a component route request for a full news page. Construction appends a FullNewsPrefetcher
 * that gets the extra map, alias, page id and channel id. The page id defaults to "other" and the
 * channel id to "news_news_top". The setter overrides delegate to typed variants, so chained calls
 * keep returning FullNewsRequest.
 */
package com.tencent.news.qnrouter.fullnews

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.tencent.news.chain.ChainCallback
import com.tencent.news.qnrouter.component.request.ComponentRequest
import java.util.HashMap

class FullNewsRequest(context: Context, uri: Uri? = null, alias: String?, pageId: String = "other", chlid: String = "news_news_top", extra: HashMap<String, String>? = null) : ComponentRequest(context, uri, pageId) {

    init {
        appendInterceptor(FullNewsPrefetcher(extra, alias, pageId, chlid))
    }

    /**
     * Routed through withIntentChain so the base setter and the typed variant share one path.
     */
    override fun setResultCallback(callback: ChainCallback<Intent?>?): ComponentRequest {
        return withIntentChain(callback)
    }

    override fun setHostFragment(fragment: Fragment?): ComponentRequest {
        return withFragment(fragment)
    }

    fun withIntentChain(callback: ChainCallback<Intent?>?): FullNewsRequest {
        // The cast requires the superclass setter to return this object; any other
        // ComponentRequest would throw ClassCastException.
        return super.setResultCallback(callback) as FullNewsRequest
    }

    fun withFragment(fragment: Fragment?): FullNewsRequest {
        return super.setHostFragment(fragment) as FullNewsRequest
    }
}
