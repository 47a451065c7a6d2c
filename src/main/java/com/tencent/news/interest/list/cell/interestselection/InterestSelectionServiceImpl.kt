/*
 * Makes the keywords stored per key in InterestSelectionManager available through the
 * InterestKeywordsApi service, which is registered by the router annotation.
 */
package com.tencent.news.interest.list.cell.interestselection

import com.tencent.news.interest.api.InterestKeywordsApi
import com.tencent.news.model.pojo.Keywords
import com.tencent.news.qnrouter.annotation.Service

@Service(service = InterestKeywordsApi::class)
class InterestSelectionServiceImpl : InterestKeywordsApi {

    override fun queryKeywords(key: String): Keywords? {
        return InterestSelectionManager.getKeywords(key)
    }
}
