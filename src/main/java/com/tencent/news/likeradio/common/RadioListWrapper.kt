/*
 * Carries the reply's timestamp and the radio items that parseResponse tags and appends.
 */
package com.tencent.news.likeradio.common

import com.tencent.news.model.pojo.Item
import java.io.Serializable

data class RadioListWrapper(val timestamp: Long?, val radio_list: List<Item>?) : Serializable
