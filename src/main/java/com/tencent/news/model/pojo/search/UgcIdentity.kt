/*
 * Immutable identity record whose numeric id decides whether it counts as custom.
 */
package com.tencent.news.model.pojo.search

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UgcIdentity(
  val id: Int,
  val name: String?,
  val desc: String?,
  val guide: String?
) : Serializable, Parcelable {
  /**
   * True only when id equals the top-level customType, which is 99.
   */
  fun isCustomIdentity(): Boolean {
    return id == customType
  }

  companion object {
    private const val serialVersionUID = -1610195282347974458L
  }
}
