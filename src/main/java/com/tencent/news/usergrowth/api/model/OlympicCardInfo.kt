/*
 * Serializable holder of one Olympic card's display strings, all defaulting to empty.
 */
package com.tencent.news.usergrowth.api.model

import java.io.Serializable

class OlympicCardInfo : Serializable {

    var image: String = ""
    var title: String = ""
    var sports: String = ""
    var time: String = ""
    var goldDesc: String = ""
}
