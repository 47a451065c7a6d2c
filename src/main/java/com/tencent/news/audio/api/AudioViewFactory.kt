/*
 * Router-exposed contract that builds an audio view group for a context.
 */
package com.tencent.news.audio.api

import android.content.Context
import android.view.ViewGroup

@com.tencent.news.qnrouter.annotation.Api
interface AudioViewFactory {
    fun createView(context: Context): ViewGroup
}
