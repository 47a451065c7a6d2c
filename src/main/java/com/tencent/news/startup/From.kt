package com.tencent.news.startup

/**
 * Source of the tab2 page visit as reported in tab2_from; a channel source carries the channel
 * id after its prefix.
 */
enum class From(val value: String) {
    IMMERSIVE_VIDEO("immersive_video"),
    START("start"),
    CLICK("click"),
    DETAIL("detail"),
    CHANNEL("chl_");

    fun with(channel: String?): String = value + channel.orEmpty()
}
