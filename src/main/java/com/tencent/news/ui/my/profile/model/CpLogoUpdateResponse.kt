/*
 * Response model with a message, a code and a Data payload; code defaults to -1 and data to null.
 */
package com.tencent.news.ui.my.profile.model

import com.tencent.news.model.pojo.TNBaseModel

data class CpLogoUpdateResponse(
    var message: String? = "",
    var data: Data? = null,
    var code: Int = -1
) : TNBaseModel() {

    companion object {
        private const val serialVersionUID = -24L
    }
}
