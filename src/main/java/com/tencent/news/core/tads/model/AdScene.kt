package com.tencent.news.core.tads.model

/**
 * An ad scene: the major location id (loid) of a feed and its ad channel. Counters, logs and
 * stored orders are kept per scene under [key].
 */
data class AdScene(
    val majorLoid: Int,
    val adChannel: String,
) {
    val key: String
        get() = "${majorLoid}_$adChannel"
}
