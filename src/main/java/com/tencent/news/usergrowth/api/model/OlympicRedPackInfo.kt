/*
 * Serializable title and link pair, both defaulting to empty strings.
 */
package com.tencent.news.usergrowth.api.model

class OlympicRedPackInfo : java.io.Serializable {
    var title: String = ""

    var link: String = ""
}
