/*
 * Share button widget serialized under the name "ip_share_btn", with its optional share data
 * handled by a wrapper serializer.
 */
package com.tencent.news.core.page.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ip_share_btn")
open class IpShareBtnWidget : StructActionBtnWidget() {
    companion object;

    override val widgetType: String get() = "ip_share_btn"
    /**
     * Uses IpShareBtnWidgetDataWrapperSerializer rather than ShareBtnWidgetData's generated
     * serializer; null when the field is absent.
     */
    @Serializable(with = IpShareBtnWidgetDataWrapperSerializer::class)
    var data: ShareBtnWidgetData? = null
}
