/*
 * Tags the shared IpBottomBarWidget model with struct widget type "ip_action_bar", adding nothing
 * else.
 */
package com.tencent.news.arch.struct.widget

import com.tencent.news.arch.struct.StructWidgetType
import com.tencent.news.core.page.model.IpBottomBarWidget

@StructWidgetType("ip_action_bar")
class QnIpBottomBarWidget : IpBottomBarWidget()
