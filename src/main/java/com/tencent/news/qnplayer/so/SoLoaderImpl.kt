/*
 * Implements the loader by delegating every call to shared singletons. Availability comes from the
 * native player bridge, while loading and listener registration go to the video library manager.
 * The version is whatever the manager's disk load returns.
 */
package com.tencent.news.qnplayer.so

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.so.P2PSoManager
import com.tencent.news.so.VideoSoManager2
import com.tencent.news.video.player.bridge.PlayerNativeUtils

@Service
class SoLoaderImpl : SoLoader {
    override fun isLoaded(): Boolean {
        return PlayerNativeUtils.isSelfPlayerAvailable()
    }

    override fun load() {
        VideoSoManager2.getInstance().refreshSo()
    }

    override fun release() {
        P2PSoManager.getInstance().tryLoadP2pSo()
    }

    override fun setLoadCallback(callback: SoLoadCallback) {
        VideoSoManager2.getInstance().addListener(callback)
    }

    override fun getVersion(): Int {
        // Each call performs a load from disk and reports its int result as the version.
        return VideoSoManager2.getInstance().loadSoFromDisk()
    }

}
