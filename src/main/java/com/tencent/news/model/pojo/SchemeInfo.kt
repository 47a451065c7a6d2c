/*
 * Pairs a nullable name and URL so they can pass between components as Parcelable or through Java
 * serialization.
 */
package com.tencent.news.model.pojo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class SchemeInfo(
        val name: String? = "",
        val url: String? = ""
) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = -3819439692277681029L
    }
}
