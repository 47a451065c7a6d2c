/*
 * Two scene id whitelists from comma-separated strings.
 */
package com.tencent.news.video.view.logo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TnLogoWhiteList(
    @SerializedName("normal_scene") var normalScene: String = "",
    @SerializedName("tv_scene") var tvScene: String = "",
) : Serializable {

    /**
     * Parsed once on first use, so later edits to the string are ignored; pieces that aren't plain
     * integers are dropped, e.g. "1, 2" gives only 1.
     */
    private val normalList by lazy {
        normalScene.split(",").mapNotNull { it.toIntOrNull() }
    }

    private val tvList by lazy {
        tvScene.split(",").mapNotNull { it.toIntOrNull() }
    }

    fun inNormal(type: Int): Boolean {
        return normalList.contains(type)
    }

    fun inTv(type: Int): Boolean {
        return tvList.contains(type)
    }
}
