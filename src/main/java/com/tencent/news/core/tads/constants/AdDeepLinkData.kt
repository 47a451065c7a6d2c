/*
 * Serializable deep-link model whose validity needs a non-empty url and, unless type is 2,
 * approval from the ad app checker.
 */
package com.tencent.news.core.tads.constants

import com.tencent.news.core.list.model.BaseKmmModel
import com.tencent.news.core.tads.feeds.getAdAppChecker
import kotlinx.serialization.Serializable

@Serializable
class AdDeepLinkData : BaseKmmModel() {
    var url: String? = null
    var type = 0
    var ext_info: AdJumpExtInfo? = null

    fun isDataValid(): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }
        return true
    }

    fun isActionValid(): Boolean {
        if (!isDataValid()) {
            return false
        }
        // type 2 is valid without the app check
        if (type == 2) {
            return true
        }
        // Every other type, including the default 0, goes to the checker with the url and an empty
        // second argument.
        val adAppChecker = getAdAppChecker()
        return adAppChecker.isValid(url, "")
    }

    companion object
}
