/*
 * Static entry points, callable from Java, that hand off to the player SDK. They check for and
 * load the download proxy and player native libraries, set the SDK debug flag, set a process-wide
 * ad switch, and look up a name for a player type number. The object keeps no state of its own.
 */
package com.tencent.news.video.player.bridge

import android.content.Context
import com.tencent.news.utils.AppUtil
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig
import com.tencent.qqlive.tvkplayer.tools.utils.TVKDebugSwitch
import com.tencent.thumbplayer.core.downloadproxy.jni.TPDownloadProxyNative
import com.tencent.thumbplayer.libloader.TPLibraryLoader
import kotlin.jvm.JvmStatic

object PlayerNativeUtils {
    @JvmStatic
    fun isDownloadProxyLoaded() = TPDownloadProxyNative.getInstance().isNativeLoaded()

    /**
     * Reads the global application context, so callers need no Context of their own.
     */
    @JvmStatic
    fun isSelfPlayerAvailable() = TVKSDKMgr.isSelfPlayerAvailable(AppUtil.getGlobalApplication())

    @JvmStatic
    fun loadNativeLibrary() = TPDownloadProxyNative.getInstance().loadLibrary()

    @JvmStatic
    fun loadPlayerLibraries(context: Context) = TPLibraryLoader.loadAllLibraries(context)

    /**
     * Forwards the flag to the SDK utility `TVKDebugSwitch`; nothing else is set here.
     */
    @JvmStatic
    fun setDebugEnabled(enabled: Boolean) = TVKDebugSwitch.setDebugEnable(enabled)

    @JvmStatic
    fun preload() {
    }

    @JvmStatic
    fun release() {
    }

    /**
     * Only the values 1 to 6 have names; for example, 3 gives "SHORT_VIDEO". Any other value,
     * including 0 or a negative number, gives null, so callers must handle null.
     */
    @JvmStatic
    fun getPlayerTypeName(state: Int): String? = when (state) {
        1 -> "NORMAL"
        2 -> "CONTROL"
        3 -> "SHORT_VIDEO"
        4 -> "LONG_VIDEO"
        5 -> "WHY_ME_DETAIL_VIDEO"
        6 -> "TV_NBA"
        else -> null
    }

    object AdConfig2 {
        @JvmStatic
        fun setAdOn(isAdOn: Boolean) {
            // Writes a static field on the SDK config that the whole process shares. Nothing here
            // resets it, so the last call wins.
            TVKMediaPlayerConfig.PlayerConfig.is_ad_on = isAdOn
        }
    }
}
