/*
 * Engine-neutral chrome callbacks that SysWebChromeClient forwards to, with views, callbacks and
 * chooser params already wrapped in bridge types.
 */
package com.tencent.news.webview.api.system

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import com.tencent.news.webview.api.WebViewBridge

/**
 * getDefaultVideoPoster is given the engine's own default poster, which may be null, and returns
 * the one to show.
 */
interface IWebChromeClientBridge {

    /**
     * 显示自定义View
     */
    fun onShowCustomView(view : View)

    /**
     * 隐藏自定义View
     */
    fun onHideCustomView()

    /**
     * 显示文件选择器
     */
    fun onShowFileChooser(
        webView : WebViewBridge,
        filePathCallback : ValueCallbackBridge<Array<Uri>>,
        fileChooserParams : FileChooserParamsBridge) : Boolean

    /**
     * 获取默认封面
     */
    fun getDefaultVideoPoster(default : Bitmap?) : Bitmap?
}
