/*
 * Serializable page-level widget action adding three flags for skin, top refresh and bottom
 * refresh, each false by default.
 */
package com.tencent.news.core.page.model

import kotlinx.serialization.Serializable

@Serializable
class StructPageWidgetAction : StructWidgetAction() {
    var disableSkin: Boolean = false
    var disableTopRefresh: Boolean = false
    var disableBottomRefresh: Boolean = false

    companion object {
    }
}
