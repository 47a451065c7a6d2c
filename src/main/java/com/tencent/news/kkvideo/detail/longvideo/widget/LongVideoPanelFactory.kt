/*
 * Factory, marked with the router's @Api annotation, that creates a LongVideoPanel from a Context.
 */
package com.tencent.news.kkvideo.detail.longvideo.widget

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api

@Api
interface LongVideoPanelFactory {
    fun createPanel(context: Context): LongVideoPanel
}
