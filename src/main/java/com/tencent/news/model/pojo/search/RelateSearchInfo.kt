/*
 * Immutable pair of a search word and the tab to start on, passable as Parcelable or Serializable.
 */
package com.tencent.news.model.pojo.search

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RelateSearchInfo(
  val word: String?,
  @SerializedName("search_tab") val initTab: String?
) : Serializable, Parcelable
