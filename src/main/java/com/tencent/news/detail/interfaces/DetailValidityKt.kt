/*
 * Extension that checks a nullable detail through the DetailValidityApi service registered under
 * the default key.
 */
package com.tencent.news.detail.interfaces

import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.qnrouter.service.Services

fun SimpleNewsDetail?.isDetailValid(): Boolean {
    if (this == null) return false
    if (!DetailValidityApi::class.java.isInterface) {
        throw IllegalArgumentException("receiver must be interface")
    }
    val validityApi = Services.get(DetailValidityApi::class.java, "_default_impl_", null)
    // A null receiver or a missing service yields false instead of throwing.
    return validityApi != null && validityApi.isDetailValid(this)
}
