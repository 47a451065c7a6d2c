/*
 * Holds an action bar title and its scheme, read by Gson from the lowercase "actionbar" JSON keys.
 */
package com.tencent.news.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ActionBarDto(

    @SerializedName("actionbarTitle")
    val actionBarTitle: String,

    @SerializedName("actionbarTitleScheme")
    val actionBarTitleScheme: String
):Serializable
