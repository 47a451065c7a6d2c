/*
 * Holds one ad form component decoded by kotlinx.serialization; fields left out of the input keep
 * their zero or empty defaults.
 */
package com.tencent.news.core.tads.model

import com.tencent.news.core.list.model.BaseKmmModel
import kotlinx.serialization.Serializable

@Serializable
class AdFormComponentContent: BaseKmmModel() {
    var componentType = 0
    var componentId = 0
    var tel = ""
}
