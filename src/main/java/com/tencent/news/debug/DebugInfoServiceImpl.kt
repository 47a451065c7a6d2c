/*
 * Router service that answers ParamParser requests by handing the URL unchanged to
 * DebugParamUtils.parseParams and returning its map.
 */
package com.tencent.news.debug

import com.tencent.news.debug.api.ParamParser
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.debug.view.DebugParamUtils

@Service
class DebugInfoServiceImpl : ParamParser {
    override fun parseParams(url: String): Map<String, String> {
        return DebugParamUtils.parseParams(url)
    }
}
