/*
 * Matches a pre-download config row when its activity collection contains the id passed to the
 * constructor.
 */
package com.tencent.news.hippy.framework.core.opt.wuwei

import com.tencent.news.extension.isTrue

internal class ActivityFilter(private val id: String) : (HippyResPreDownloadConfig.Config?, String?) -> Boolean {
    override fun invoke(config: HippyResPreDownloadConfig.Config?, name: String?): Boolean {
        // A null config or activity list makes the chain null, which isTrue() then resolves.
        return config?.activity?.contains(id).isTrue()
    }
}
