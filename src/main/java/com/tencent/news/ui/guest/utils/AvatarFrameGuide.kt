/*
 * Reads two remote switches for the avatar frame feature, both off by default, and keeps a local
 * flag for its guide. The guide shows only while its switch is on and disableFrameGuide has not
 * yet stored false.
 */
package com.tencent.news.ui.guest.utils

import android.content.Context
import android.content.SharedPreferences
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.utils.AppUtil

object AvatarFrameGuide {
    @JvmStatic
    fun canShowFrameGuide(): Boolean {
        // The stored flag is read only when the remote switch is on, and a missing value counts as
        // true, so a new install shows the guide.
        return isAvatarFrameGuideEnabled && framePrefs.getBoolean(CAN_SHOW, true)
    }

    @JvmStatic
    val isAvatarFrameEnabled: Boolean get() = RDConfig.getBoolean(ENABLE_AVATAR_FRAME, false)

    /** The owner's avatar click opens the avatar setting dialog while the avatar frame feature is on. */
    @JvmStatic
    fun canShowAvatarDialog(): Boolean = isAvatarFrameEnabled

    @JvmStatic
    val isAvatarFrameGuideEnabled: Boolean get() = RDConfig.getBoolean(ENABLE_AVATAR_FRAME_GUIDE, false)

    @JvmStatic
    fun disableFrameGuide() {
        // Nothing here sets the flag back to true, so once stored, the guide stays hidden.
        framePrefs.edit().putBoolean(CAN_SHOW, false).apply()
    }

    private val framePrefs: SharedPreferences
        get() = AppUtil.getSharedPreferences(AVATAR_FRAME_SP, Context.MODE_PRIVATE)

    private const val AVATAR_FRAME_SP: String = "AvatarFrame"

    private const val CAN_SHOW: String = "canShow"

    private const val ENABLE_AVATAR_FRAME: String = "enable_avatar_frame"

    private const val ENABLE_AVATAR_FRAME_GUIDE: String = "enable_avatar_frame_guide"
}
