/*
 * Router API for applying or resetting the app text size and for exposing a
 * LayoutInflater.Factory.
 */
package com.tencent.news.settings.textsize

import android.view.LayoutInflater
import com.tencent.news.qnrouter.annotation.Api

@Api
interface TextSizeApi {

    /**
     * apply text size
     */
    fun applyTextSize()

    /**
     * reset text size
     */
    fun resetTextSize()

    val layoutFactory: LayoutInflater.Factory
}
