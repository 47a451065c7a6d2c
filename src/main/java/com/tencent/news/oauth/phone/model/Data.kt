/*
 * Holds the identifier strings carried in BindResult.data, each empty rather than null by default.
 */
package com.tencent.news.oauth.phone.model

import java.io.Serializable

class Data : Serializable {
    var suid: String = ""

    var uid: String = ""

    var media_id: String = ""

    var qq: String = ""

    var wx: String = ""

    var devid: String = ""

    var hw_id: String = ""

    var phone: String = ""
}
