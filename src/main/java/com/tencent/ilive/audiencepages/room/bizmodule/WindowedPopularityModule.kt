/*
 * A popularity module whose component is built by the factory as a
 * WindowedPopularityModuleComponent and bound to the windowed popularity panel view found under
 * rootView.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import com.tencent.ilive.populoritymodulecomponent_interface.PopularityModuleComponent
import com.tencent.ilive.populoritymodulecomponent_interface.WindowedPopularityModuleComponent
import com.tencent.news.res.R

class WindowedPopularityModule : NewsPopularityModule() {
    override fun createPopularityComponent(): PopularityModuleComponent? {
        return componentFactory
            .create(WindowedPopularityModuleComponent::class.java)
            .bind(rootView.findViewById(R.id.windowed_popularity_panel))
            .build()
    }
}
