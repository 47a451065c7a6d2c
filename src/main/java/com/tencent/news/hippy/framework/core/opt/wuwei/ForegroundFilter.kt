/*
 * Matches a pre-download config row whose foreground flag is set.
 */
package com.tencent.news.hippy.framework.core.opt.wuwei

import com.tencent.news.extension.isTrue

internal object ForegroundFilter : (HippyResPreDownloadConfig.Config?, String?) -> Boolean {
    override fun invoke(config: HippyResPreDownloadConfig.Config?, name: String?): Boolean {
        // A null config makes the chain null before isTrue() runs.
        return config?.foreground.isTrue()
    }
}
