/*
 * Decides whether a page index may play or preload by combining the enabledCheck lambda, a
 * switchAllowed flag and the remote play switch. setCurrentIndex records an index and clears
 * switchAllowed. The page selection calls and allowSwitch set the flag again.
 */
package com.tencent.news.kkvideo.shortvideo.tab

import com.tencent.news.kkvideo.shortvideo.contract.PlaybackGuard
import com.tencent.news.utils.remotevalue.RemoteValues

/**
 * Tab通用的切页导致的播放控制
 * 以及预缓冲的控制
 */
class ItemSwitchGate(enabledCheck: () -> Boolean): PlaybackGuard {
    @JvmField
    val enabledCheck = enabledCheck
    @JvmField
    var switchAllowed = true
    @JvmField
    var currentIndex = 0

    /**
     * While switching is blocked, other indexes still play, but the recorded index plays only if
     * the network check passes.
     */
    override fun canPlay(index: Int) = enabledCheck() && (switchAllowed || currentIndex != index || isNetworkAllowed())
    override fun canPreload(index: Int) = enabledCheck() && (switchAllowed || isNetworkAllowed())

    fun isNetworkAllowed(): Boolean {
        val playSwitch = RemoteValues.getVideoPlaySwitch()
        // Returns false only when the remote value is 2; any other value passes.
        return playSwitch == 1 ||
                playSwitch != 2
    }

    fun onPageSelected2(index: Int) {
        if (index != currentIndex) switchAllowed = true
    }

    override fun onPageSelected(index: Int) {
        switchAllowed = true
    }

    fun allowSwitch() {
        switchAllowed = true
    }

    fun resetIndex() {
        setCurrentIndex(0)
    }

    fun setCurrentIndex(index: Int) {
        currentIndex = index
        switchAllowed = false
    }
}
