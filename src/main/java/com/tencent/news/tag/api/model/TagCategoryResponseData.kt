/*
 * Response model that pairs an info string with tag list data and extends the base model with a
 * fixed serialVersionUID.
 */
package com.tencent.news.tag.api.model

import com.tencent.news.model.pojo.TNBaseModel

data class TagCategoryResponseData(val info: String?, val data: TagListData?) : TNBaseModel() {

    companion object {
        private const val serialVersionUID = -73186055855356L
    }
}
