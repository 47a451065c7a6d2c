/*
 * Serializable image dimensions and length, each defaulting to zero.
 */
package com.tencent.news.ui.my.profile.model

import java.io.Serializable

data class Attributes(
  var width: Int = 0,
  var height: Int = 0,
  var length: Int = 0) : Serializable {

  companion object {
    private const val serialVersionUID = -25L
  }
}
