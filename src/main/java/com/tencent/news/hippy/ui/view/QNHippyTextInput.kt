package com.tencent.news.hippy.ui.view

import android.content.Context
import com.tencent.mtt.hippy.views.textinput.HippyTextInput

/**
 * [QNHippyTextInput]是[HippyTextInput]的子类。
 *
 * @param context 用于初始化[QNHippyTextInput]实例的上下文。
 */
class QNHippyTextInput(context: Context) : HippyTextInput(context)
