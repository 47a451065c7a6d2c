/*
 * Tags the shared EmojiBtnWidget model with struct widget type "emoji_btn", adding nothing.
 */
package com.tencent.news.arch.struct.widget

import com.tencent.news.arch.struct.StructWidgetType
import com.tencent.news.core.page.model.EmojiBtnWidget

@StructWidgetType("emoji_btn")
class QnEmojiBtnWidget : EmojiBtnWidget()
