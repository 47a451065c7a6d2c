/*
 * Tags the shared VideoHeaderWidget model with struct widget type "video_header", adding nothing
 * else.
 */
package com.tencent.news.arch.struct.widget

import com.tencent.news.arch.struct.StructWidgetType
import com.tencent.news.core.page.model.VideoHeaderWidget

@StructWidgetType("video_header")
class QnCompatVideoHeaderWidget : VideoHeaderWidget()
