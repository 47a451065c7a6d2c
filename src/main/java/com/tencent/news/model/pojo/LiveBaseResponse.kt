/*
 * Generic response shape with an integer code, a message and a nullable serializable payload.
 */
package com.tencent.news.model.pojo

import java.io.Serializable

interface LiveBaseResponse<Data : Any> : Serializable {
    var code: Int
    var msg: String
    var data: Data?
}
