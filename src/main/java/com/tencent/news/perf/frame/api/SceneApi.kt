package com.tencent.news.perf.frame.api

import com.tencent.news.perf.api.BizSceneListener
import com.tencent.news.qnrouter.annotation.Api

@Api
interface SceneApi : BizSceneListener {
}
