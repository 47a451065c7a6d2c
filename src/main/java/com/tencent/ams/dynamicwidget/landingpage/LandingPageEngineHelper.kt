package com.tencent.ams.dynamicwidget.landingpage

import android.annotation.SuppressLint
import com.tencent.ams.dynamicwidget.AttachmentMatch

/**
 * The lint warning is suppressed because this singleton lives for the whole process.
 */
@SuppressLint("StaticFieldLeak")
internal object LandingPageEngineHelper : AttachmentMatch() {
    override val helperName: String
        get() = "LandingPageEngineHelper"
    /**
     * This ad type and module id pick the landing page attachment. The id must match the one used
     * by LandingPageTemplate.
     */
    override val adType: String
        get() = "2"
    override val moduleId: String
        get() = "landing-page-mosaic"
}
