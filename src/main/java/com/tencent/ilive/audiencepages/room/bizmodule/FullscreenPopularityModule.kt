/*
 * Fullscreen variant of the news popularity module that changes only which component is built: the
 * fullscreen popularity component, bound to popularityView inside the module root.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import com.tencent.ilive.populoritymodulecomponent_interface.FullscreenPopularityModuleComponent
import com.tencent.ilive.populoritymodulecomponent_interface.PopularityModuleComponent
import com.tencent.news.res.R

class FullscreenPopularityModule : NewsPopularityModule() {
    override fun createPopularityComponent(): PopularityModuleComponent? {
        return componentFactory.findComponent(FullscreenPopularityModuleComponent::class.java).bindTo(
            rootView!!.findViewById(R.id.popularityView)
        ).build() as PopularityModuleComponent?
    }
}
