/*
 * Response model wrapping an optional payload that holds a key and its integer version number.
 */
package com.tencent.news.paike.task.Model

import com.tencent.news.videoupload.api.response.BaseRetModel
import java.io.Serializable

class GetTokenModel : BaseRetModel() {
    var data: TokenData? = null

    class TokenData : Serializable {
        var key: String? = ""
        var keyVersion = 0
    }
}
