package com.tencent.news.hippy.framework.view.swipe

import android.content.Context
import com.tencent.news.hippy.framework.view.QNViewGroup

/**
 * Desc: 左滑后露出的底部操作view
 */
class QNSlideActions(context: Context) : QNViewGroup(context)
