/*
 * Serializable record of the IDs bound to a user; only phone is non-nullable.
 */
package com.tencent.news.oauth.backup

import java.io.Serializable

data class BindIds(
    val qqopenid: String?,
    val wx: String?,
    val phone_mask: String?,
    val phone: String
) : Serializable
