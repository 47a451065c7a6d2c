/*
 * Declares the setters a heart-click guide UI component takes: context, Lottie service, pixel size
 * and visibility.
 */
package com.tencent.ilive.heartclickguidecomponent_interface

import android.content.Context
import com.tencent.ilive.uicomponent.UIOuter
import com.tencent.ilivesdk.newslottieservice_interface.NewsLottieService

interface HeartClickGuideComponent : UIOuter {

    fun setContext(context: Context?)

    fun setLottieService(lottieService: NewsLottieService)

    fun setSize(width: Int, height: Int)

    fun setVisible(visible: Boolean)
}
