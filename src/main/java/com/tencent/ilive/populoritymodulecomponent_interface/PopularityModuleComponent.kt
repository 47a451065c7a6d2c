/*
 * Contract for popularity views: toggle their display and supply the viewer count.
 */
package com.tencent.ilive.populoritymodulecomponent_interface

import com.tencent.ilive.uicomponent.UIOuter

interface PopularityModuleComponent: UIOuter {
    fun setPopularityEnable(enable: Boolean)
    fun setPopularity(count: Long)
}
