/*
 * Matches a pre-download config row when its fragment collection contains the id passed to the
 * constructor.
 */
package com.tencent.news.hippy.framework.core.opt.wuwei

import com.tencent.news.extension.isTrue

internal class FragmentFilter(private val id: String) : (HippyResPreDownloadConfig.Config?, String?) -> Boolean {
    override fun invoke(config: HippyResPreDownloadConfig.Config?, name: String?): Boolean {
        // A null config or fragment list makes the chain null, which isTrue() then resolves.
        return config?.fragment?.contains(id).isTrue()
    }
}
