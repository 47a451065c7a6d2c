/*
 * Holds one logged-in device record: app, nickname, id, location, login type and update time, all
 * nullable strings.
 */
package com.tencent.news.biz.privacysetting.model

import com.tencent.news.model.pojo.TNBaseModel

class Devices : TNBaseModel() {
    var app: String? = null
    var device_nick: String? = null
    var id: String? = null
    var loc: String? = null
    var logintype: String? = null
    var update_at: String? = null
}
