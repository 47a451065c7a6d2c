/*
 * Intercept filter service: a channel is intercepted exactly when ExperimentVideoDetailHelper
 * reports it as an experiment scheme.
 */
package com.tencent.news.kkvideo.detail.experiment.videodetail

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.video.api.VideoInterceptFilter

@Service
class VideoDetailExperiment : VideoInterceptFilter {
    override fun shouldIntercept(channel: String?) =
        ExperimentVideoDetailHelper.isExperimentScheme(channel)
}
