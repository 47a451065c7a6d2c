/*
 * Serializable result holder: a code starting at zero and a nullable message.
 */
package com.tencent.news.usergrowth.model

import java.io.Serializable

class TaskBackModel : Serializable {
    var code = 0

    var message: String? = ""
}
