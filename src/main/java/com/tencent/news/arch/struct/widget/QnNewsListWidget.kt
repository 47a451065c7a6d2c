/*
 * Tags the shared NewsListWidget model with struct widget type "news_list", adding nothing.
 */
package com.tencent.news.arch.struct.widget

import com.tencent.news.arch.struct.StructWidgetType
import com.tencent.news.core.page.model.NewsListWidget

@StructWidgetType("news_list")
class QnNewsListWidget : NewsListWidget()
