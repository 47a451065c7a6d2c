/*
 * Router API that returns a CaptureLifecycle for the ScreenCaptureHost it is given.
 */
package com.tencent.news.serivces

import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.share.api.capture.CaptureLifecycle
import com.tencent.news.share.capture.ScreenCaptureHost

@Api
interface ShareCaptureApi {
    fun getShareCapture(screenCaptureHost: ScreenCaptureHost): CaptureLifecycle
}
