/*
 * Pairs a nullable list of device records with an info string that defaults to empty.
 */
package com.tencent.news.biz.privacysetting.model

import com.tencent.news.model.pojo.TNBaseModel

class DevicesListModel : TNBaseModel() {

    var devices: List<Devices>? = null

    var info: String = ""
}
