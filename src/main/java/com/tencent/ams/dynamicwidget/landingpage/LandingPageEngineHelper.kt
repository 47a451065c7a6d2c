/*
 * Singleton that supplies the base ad config with a helper name, ad type "2" and module id
 * "landing-page-mosaic".
 */
package com.tencent.ams.dynamicwidget.landingpage

import android.annotation.SuppressLint
import com.tencent.ams.dynamicwidget.BaseAdConfig

@SuppressLint("StaticFieldLeak")
internal object LandingPageEngineHelper : BaseAdConfig() {
    override fun getEngineHelperName(): String = "LandingPageEngineHelper"
    override fun getAdType(): String = "2"

    override fun getModuleId(): String = "landing-page-mosaic"
}
