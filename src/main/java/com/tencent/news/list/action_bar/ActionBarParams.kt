package com.tencent.news.list.action_bar

import android.content.Context

import com.tencent.news.arch.struct.widget.WidgetHostContext
import com.tencent.news.superbutton.context.ButtonContext
import com.tencent.news.superbutton.context.ButtonHost
import com.tencent.news.superbutton.context.DefaultButtonContext

/**
 * 操作栏所需的参数
 */
open class ActionBarParams @JvmOverloads constructor(
    val context: Context,
    var superButtonContext: ButtonContext = DefaultButtonContext(),
    var superButtonListener: ButtonHost<ButtonData>? = null,
    val structWidget: WidgetHostContext? = null,
)
