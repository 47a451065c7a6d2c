@file:JvmName("AppConstantsInitializer")

package com.tencent.news.shareprefrence

import com.tencent.news.constants.UrlConstants
import com.tencent.news.core.platform.api.ApiBaseUrl

fun initConstants() {
    // Set the base URLs for different types of requests
    val api = ApiBaseUrl
    // Each endpoint takes its value from the matching UrlConstants host.
    api.baseUrl = UrlConstants.readHostUrl
    api.setLogUrl(UrlConstants.writeHostUrl)
    api.setCdnUrl(UrlConstants.readBackupUrl)
    api.setWebUrl(UrlConstants.fileHostUrl)
}
