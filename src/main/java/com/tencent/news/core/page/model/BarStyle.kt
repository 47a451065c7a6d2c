/*
 * Serializable bar style that holds only a style_id string, empty by default.
 */
package com.tencent.news.core.page.model

import com.tencent.news.core.extension.IKmmKeep

import kotlinx.serialization.Serializable

@Serializable
class BarStyle : IKmmKeep {

    var style_id: String = ""

    companion object
}
