/*
 * Holds three immutable strings; @Parcelize generates the Parcelable code, and the class is also
 * Java-Serializable.
 */
package com.tencent.news.model.pojo.config

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SsmlInfo(
    val position_sentence: String,
    val key: String,
    val result: String
) : Serializable, Parcelable
