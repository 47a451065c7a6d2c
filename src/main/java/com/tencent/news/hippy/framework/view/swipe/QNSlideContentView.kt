package com.tencent.news.hippy.framework.view.swipe

import android.content.Context
import com.tencent.news.hippy.framework.view.QNViewGroup

/**
 * Desc: 左滑操作视图中的内容view
 */
class QNSlideContentView(context: Context) : QNViewGroup(context)
