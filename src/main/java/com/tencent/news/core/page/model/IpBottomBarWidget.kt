/*
 * Bottom bar widget registered under the polymorphic serial name "ip_action_bar"; widgetType
 * returns the same string, so the two must change together.
 */
package com.tencent.news.core.page.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ip_action_bar")
open class IpBottomBarWidget : BottomBarWidget() {
    companion object;

    override val widgetType: String get() = "ip_action_bar"
}
