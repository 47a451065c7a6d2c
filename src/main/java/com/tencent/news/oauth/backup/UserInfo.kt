/*
 * Serializable nickname and head image URL pair, where either one may be null.
 */
package com.tencent.news.oauth.backup

import java.io.Serializable

data class UserInfo(
    val nick: String?,
    val head_url: String?
) : Serializable
