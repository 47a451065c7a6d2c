package com.tencent.news.model.pojo

import java.io.Serializable

/**
 * The article's unified category as the detail sends it ("category_unified"); cate1_id is the
 * first-level category id.
 */
data class CategoryUnified(
    val cate1_id: String?,
) : Serializable
