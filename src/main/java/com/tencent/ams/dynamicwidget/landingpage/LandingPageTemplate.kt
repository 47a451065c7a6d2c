package com.tencent.ams.dynamicwidget.landingpage

import com.tencent.ams.dynamicwidget.xjpage.BaseTemplateManager

/**
 * The scene and js bundle id must stay equal to LandingPageEngineHelper's module id.
 */
internal object LandingPageTemplate : BaseTemplateManager(scene = "landing-page-mosaic",
        jsBundleId = "landing-page-mosaic") {
    override fun getLogTag() = "LandingPageTemplateManager"
}
