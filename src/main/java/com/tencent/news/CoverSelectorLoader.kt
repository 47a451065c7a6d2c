/*
 * Fetches the cover selector list and hands it to the given callback.
 */
package com.tencent.news

import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.user.model.UserCoverSelectorData

@Api
interface CoverSelectorLoader {
    fun fetchCoverSelectorList(call: (List<UserCoverSelectorData>) -> Unit)
}
