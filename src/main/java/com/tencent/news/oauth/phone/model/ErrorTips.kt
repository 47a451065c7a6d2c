/*
 * Holds a showType string, empty by default, and an info text that stays null until set.
 */
package com.tencent.news.oauth.phone.model

import java.io.Serializable

class ErrorTips : Serializable {
    var showType: String = ""

    var info: String? = null
}
