/*
 * Registers the base channel widget under the "channel" type, unchanged.
 */
package com.tencent.news.arch.struct.widget

import com.tencent.news.arch.struct.StructWidgetType
import com.tencent.news.core.page.model.ChannelWidget

@StructWidgetType("channel")
class QnCompatChannelWidget : ChannelWidget()
