/*
 * Declares a factory that builds a View from an optional Bitmap, width limit and click callback.
 */
package com.tencent.news.newsdetail

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import com.tencent.news.qnrouter.annotation.Api

@Api
interface DetailBitmapViewFactory {
    fun createView(context: Context, image: Bitmap?, maxWidth: Int, click: (() -> Unit)?): View
}
