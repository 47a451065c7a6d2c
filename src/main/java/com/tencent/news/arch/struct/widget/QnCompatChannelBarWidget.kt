/*
 * Registers the base channel bar widget under the "channel_bar" type, adding nothing.
 */
package com.tencent.news.arch.struct.widget

import com.tencent.news.arch.struct.StructWidgetType
import com.tencent.news.core.page.model.ChannelBarWidget

@StructWidgetType("channel_bar")
class QnCompatChannelBarWidget : ChannelBarWidget()
