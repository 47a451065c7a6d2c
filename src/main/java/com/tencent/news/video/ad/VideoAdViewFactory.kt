/*
 * Factory contract that builds a VideoAdView2 from a Context or by inflating a ViewStub.
 */
package com.tencent.news.video.ad

import android.content.Context
import android.view.ViewStub
import com.tencent.news.qnrouter.annotation.Api

/**
 * 广告view容器的工厂类
 */
@Api
interface VideoAdViewFactory {

    fun create(context: Context): VideoAdView2

    fun createFromStub(stub: ViewStub): VideoAdView2
}
