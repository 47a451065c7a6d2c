/*
 * Serializable result of activity signing, with a code, a success flag and a contract string.
 */
package com.tencent.news.model

import java.io.Serializable

class ActivitySignInfo : Serializable {
    var code = 0
    var result = true
    var contract = ""
}
