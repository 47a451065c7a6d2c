/*
 * Tags the shared PublishBtnWidget model with struct widget type "publish_btn", adding nothing
 * else.
 */
package com.tencent.news.arch.struct.widget

import com.tencent.news.arch.struct.StructWidgetType
import com.tencent.news.core.page.model.PublishBtnWidget

@StructWidgetType("publish_btn")
class QnPublishBtnWidget : PublishBtnWidget()
