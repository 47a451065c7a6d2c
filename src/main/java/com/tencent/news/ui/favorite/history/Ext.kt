/*
 * Serializable pair of an rid and a watched duration, which Gson reads from the watched_duration
 * key.
 */
package com.tencent.news.ui.favorite.history

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Ext : Serializable {

    var rid: String? = ""

    @SerializedName(value = "watched_duration")
    var watchedDuration: Int = 0

}
