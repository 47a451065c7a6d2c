/*
 * Keeps a text value in preferences under def_ip_video, reading "shd" when nothing is stored;
 * writes go through apply.
 */
package com.tencent.news.video

import com.tencent.news.qnplayer.TextHolder

object VideoIpPreference : TextHolder {
    override var text: String?
        get() = getPrefs().getString("def_ip_video", "shd")
        set(value) {
            getPrefs().edit()
                .putString("def_ip_video", value)
                .apply()
        }

}
