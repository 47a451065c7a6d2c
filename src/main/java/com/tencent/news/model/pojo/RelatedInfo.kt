/*
 * Holds three optional links that Gson reads from JSON keys; each stays null when its key is
 * absent.
 */
package com.tencent.news.model.pojo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class RelatedInfo(

    @SerializedName("related_h5_cell")
    val relatedH5Info: LinkData? = null,

    @SerializedName("related_question")
    val relatedQuestion: LinkData? = null,

    @SerializedName("public_welfare")
    val publicWelfare: LinkData? = null

) : Parcelable, Serializable {

    companion object {
        /**
         * Pins the Java serialization version rather than letting it be computed from the class
         * shape.
         */
        private const val serialVersionUID = -25L
    }
}
