/*
 * Implemented by tips that can expose a GrowthContextHolder, which findTipInfo reads.
 */
package com.tencent.news.plugincommon.plugin_common.api

import com.tencent.news.usergrowth.api.interfaces.GrowthContextHolder

interface TipInfoProvider {

    fun getTipInfo(): GrowthContextHolder?
}
