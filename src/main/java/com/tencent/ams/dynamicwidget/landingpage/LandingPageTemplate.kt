package com.tencent.ams.dynamicwidget.landingpage

import com.tencent.ams.dynamicwidget.xjpage.BaseTemplateManager

/**
 * The module id and engine name must stay equal to LandingPageEngineHelper's module id.
 */
internal object LandingPageTemplate : BaseTemplateManager(moduleId = "landing-page-mosaic",
        engineName = "landing-page-mosaic") {
    override fun getLogTag() = "LandingPageTemplateManager"
}
