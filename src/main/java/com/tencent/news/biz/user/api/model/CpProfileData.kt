/*
 * Wraps an optional CpProfileInfo in a TNBaseModel; serialVersionUID fixes the id Java
 * serialization checks.
 */
package com.tencent.news.biz.user.api.model

import com.tencent.news.model.pojo.TNBaseModel

data class CpProfileData(
    var data: CpProfileInfo?,
) : TNBaseModel() {
    companion object {
        private const val serialVersionUID = -25504L
    }
}
