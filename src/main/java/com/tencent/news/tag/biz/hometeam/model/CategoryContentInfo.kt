/*
 * Response model that adds the category content payload to the shared TNBaseModel fields.
 */
package com.tencent.news.tag.biz.hometeam.model

import com.tencent.news.model.pojo.TNBaseModel

data class CategoryContentInfo(
    var data: CategoryContentData?,
) : TNBaseModel() {
    companion object {
        private const val serialVersionUID: Long = -2952477246160290395L
    }
}
