/*
 * Registers the base ad list widget under the "ad_list" type, unchanged.
 */
package com.tencent.news.arch.struct.widget

import com.tencent.news.arch.struct.StructWidgetType
import com.tencent.news.core.page.model.AdListWidget

@StructWidgetType("ad_list")
class QnCompatAdListWidget : AdListWidget()
