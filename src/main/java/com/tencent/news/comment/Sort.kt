/*
 * Gson-mapped sort option with a title, a name, an integer flag and day and night font colors,
 * transferable by Java serialization or Android parcelling.
 */
package com.tencent.news.comment

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Sort(
    @SerializedName("title") val title: String,
    @SerializedName("bnext") val bNext: Int,
    @SerializedName("name") val name: String,
    @SerializedName("font_color") val fontColor: String,
    @SerializedName("night_font_color") val nightFontColor: String
) : Serializable, Parcelable {
    companion object {
        /**
         * A fixed version ID keeps serialized instances readable after compatible class edits.
         */
        private const val serialVersionUID: Long = 3502777357901681989
    }
}
