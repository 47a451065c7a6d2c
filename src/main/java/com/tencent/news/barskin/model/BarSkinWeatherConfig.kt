/*
 * Gson-mapped, serializable bar skin weather setting: the use_dark_mode_icon key fills
 * useWuWeiIcon. The icon check holds only for the value 1.
 */
package com.tencent.news.barskin.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BarSkinWeatherConfig: Serializable {

    companion object {
        private const val serialVersionUID = -7318349336655822170L
    }

    @SerializedName("use_dark_mode_icon")
    var useWuWeiIcon: Int = 0

    fun useIconFromWuwei(): Boolean {
        return useWuWeiIcon == 1
    }

}
