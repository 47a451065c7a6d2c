package com.tencent.news.pip

import android.content.Context
import android.view.View
import com.tencent.news.pip.action.ActionsListener

/**
 * 画中画窗口提供给内容方（PipController2）的能力：放入内容、更新尺寸、更新操作按钮
 */
interface PipHost {

    fun getToken(): String

    fun getContext(): Context

    fun getPipMode(): PipMode

    fun getActionHandler(): ActionsListener?

    fun setPipContent(view: View)

    fun updateSize(config: PipConfig?)
}
