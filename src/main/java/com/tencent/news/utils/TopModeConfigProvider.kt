/*
 * Router API that supplies the NewsTopModePageConfig for top-mode pages.
 */
package com.tencent.news.utils

import com.tencent.news.qnrouter.annotation.Api

@Api
interface TopModeConfigProvider {
    fun getConfig(): NewsTopModePageConfig
}
