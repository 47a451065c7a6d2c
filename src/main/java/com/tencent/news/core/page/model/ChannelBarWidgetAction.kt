/*
 * Serializable action type for the channel bar widget; it adds no members to its base.
 */
package com.tencent.news.core.page.model

import kotlinx.serialization.Serializable

@Serializable
class ChannelBarWidgetAction : StructWidgetAction() {

    companion object
}
