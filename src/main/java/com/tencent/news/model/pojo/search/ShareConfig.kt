/*
 * Mutable share settings on TNBaseModel, each field nullable and set one by one after creation.
 */
package com.tencent.news.model.pojo.search

import com.tencent.news.model.pojo.TNBaseModel

class ShareConfig : TNBaseModel() {
  var shareUrl: String? = null
  var shareTitle: String? = null
  var shareImg: String? = null
  var shareContent: String? = null
  var postShareImg: String? = null
  /**
   * Starts at zero rather than null, unlike the other fields.
   */
  var aspect_ratio: Float? = 0F
  var share_heat: Long? = null
  var share_desc: String? = null
}
