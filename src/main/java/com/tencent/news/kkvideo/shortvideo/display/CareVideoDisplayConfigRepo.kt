/*
 * Reads a remotely delivered list of display configs, keeps its first entry (or the defaults) as
 * displayConfig, and uses that entry's immersiveStatusBar flag to choose how a view is laid out
 * under the status bar.
 */
package com.tencent.news.kkvideo.shortvideo.display

import android.view.View
import android.view.ViewGroup
import com.tencent.news.config.rdelivery.RDeliveryConfigItem
import com.tencent.news.utils.immersive.ImmersiveHelper
import kotlin.jvm.JvmStatic

object CareVideoDisplayConfigRepo {
    /**
     * Lazy, so the config item is built only on first access through getRdConfig.
     */
    private val rdConfig = lazy {
        RDeliveryConfigItem<CareVideoDisplayConfigList>(
            CareVideoDisplayConfigList::class.java,
            "immersive_video_display_config"
        )
    }

    fun getRdConfig(): RDeliveryConfigItem<CareVideoDisplayConfigList> {
        return rdConfig.value
    }

    // Resolved once when the object is initialised; falls back to defaults when no remote config exists.
    @JvmStatic
    val displayConfig: CareVideoDisplayConfig =
        getRdConfig().value?.firstOrNull() ?: CareVideoDisplayConfig()

    @JvmStatic
    fun applyImmersiveLayout(view: View) {
        if (displayConfig.immersiveStatusBar) {
            ImmersiveHelper.clearPaddingFlag(view)
            // Precondition: the view's layout params must be MarginLayoutParams, otherwise this
            // cast throws.
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = 0
            view.layoutParams = layoutParams
        } else {
            ImmersiveHelper.applyPaddingOnce(view, view.context, 3)
        }
    }
}
