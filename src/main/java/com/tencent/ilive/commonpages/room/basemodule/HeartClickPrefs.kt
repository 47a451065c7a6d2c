package com.tencent.ilive.commonpages.room.basemodule

import android.content.Context
import com.tencent.falco.utils.PrefsWrapper

/**
 * The room's heart-click settings: whether a double tap on the screen sends a heart (the room's
 * like switch turns it off), and the preferences file that records the user's first heart click.
 */
object HeartClickPrefs {
    private const val SP_NAME = "live_heart_click_sp"
    private const val CLICK_KEY = "key_heart_clicked"

    @JvmStatic
    var isScreenHeartEnabled: Boolean = true

    @JvmStatic
    fun getSpName(): String = SP_NAME

    @JvmStatic
    fun getClickKey(): String = CLICK_KEY

    /** Whether the user has sent a heart from the screen before (see getClickKey). */
    @JvmStatic
    fun hasClickedBefore(context: Context?): Boolean {
        context ?: return false
        return PrefsWrapper.create(context, SP_NAME)?.getBoolean(CLICK_KEY, false) ?: false
    }
}
