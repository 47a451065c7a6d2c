/*
 * Routable API covering one H5 dialog: a readiness check against DialogProperties, presenting a
 * url in a non-null Context, and closing the dialog.
 */
package com.tencent.news.usergrowth.api.interfaces

import android.content.Context

import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.ui.newuser.h5dialog.data.H5DialogConfig

@Api
interface H5DialogPresenter {
    fun presentDialog(url: String, context: Context)

    /**
     * 判断是否可以弹窗
     */
    fun isDialogReady(context: Context?, properties: H5DialogConfig.DialogProperties): Boolean

    /**
     * 关闭弹窗
     */
    fun closeDialog(context: Context?)
}
