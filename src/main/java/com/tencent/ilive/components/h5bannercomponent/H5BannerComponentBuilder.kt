/*
 * Returns a new H5BannerComponentImpl on each build call, with no setup.
 */
package com.tencent.ilive.components.h5bannercomponent

import com.tencent.ilive.base.component.BaseComponentBuilder
import com.tencent.ilive.h5bannercomponent.H5BannerComponentImpl

class H5BannerComponentBuilder : BaseComponentBuilder() {
    override fun build(): Any {
        return H5BannerComponentImpl()
    }
}
