package com.tencent.news.utils

import com.tencent.news.qnrouter.annotation.Service

@Service
class NewsTopModeConfigProvider : TopModeConfigProvider {

    override fun getConfig(): NewsTopModePageConfig = NewsTopModeConfig.getRemoteConfig()
}
