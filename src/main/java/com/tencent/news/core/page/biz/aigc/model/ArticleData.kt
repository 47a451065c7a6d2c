/*
 * Serializable article record whose four string fields stay null unless the decoded data supplies
 * them.
 */
package com.tencent.news.core.page.biz.aigc.model

import com.tencent.news.core.list.model.BaseKmmModel
import kotlinx.serialization.Serializable

@Serializable
class ArticleData: BaseKmmModel() {
    var cmsid: String? = null
    var url: String? = null
    var title: String? = null
    var article_type: String? = null
}
