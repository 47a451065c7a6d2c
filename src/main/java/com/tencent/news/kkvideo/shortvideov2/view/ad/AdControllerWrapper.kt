/*
 * Holds a nullable VideoAdController that can be replaced after construction, while also serving
 * as an AdControllerCallback.
 */
package com.tencent.news.kkvideo.shortvideov2.view.ad

import com.tencent.news.tad.business.ui.controller.AdControllerCallback
import com.tencent.news.tad.business.ui.controller.VideoAdController

class AdControllerWrapper(adController: VideoAdController?) : AdControllerCallback {
    var adController: VideoAdController? = adController
}
