/*
 * Carries a share link, title, text, image, document and an integer disable flag as one
 * serializable value.
 */
package com.tencent.news.data.model

import com.tencent.news.model.pojo.ShareDoc
import java.io.Serializable

data class ShareDto(
    val shareUrl: String,
    val shareTitle: String,
    val shareContent: String,
    val shareImg: String,
    val shareDoc: ShareDoc,
    val disableShare: Int
) : Serializable
