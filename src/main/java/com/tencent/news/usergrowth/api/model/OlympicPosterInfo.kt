/*
 * Serializable holder for a card, a red-pack entry and a support count.
 */
package com.tencent.news.usergrowth.api.model

class OlympicPosterInfo : java.io.Serializable {
    companion object {
        private val serialVersionUID = -93L
    }

    var cardInfo: OlympicCardInfo? = null

    var redPackInfo: OlympicRedPackInfo? = null

    var supportCount: Long = 0L
}
