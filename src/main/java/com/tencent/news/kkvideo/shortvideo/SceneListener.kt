/*
 * Relays landscape and portrait switches to the container's full-screen behavior if it listens for
 * orientation, then refreshes report info for the container's item.
 */
package com.tencent.news.kkvideo.shortvideo

import com.tencent.news.kkvideo.shortvideov2.scene.SceneOrientationListener

internal class SceneListener(private val outerContainer: CareVideoContainer) : SceneOrientationListener {

    override fun onLandScape() {
        (outerContainer.fullScreenBehavior as? SceneOrientationListener)?.onLandScape()
        outerContainer.playController?.updateReportInfo(outerContainer.mItem, false, true)
    }

    override fun onPortrait() {
        (outerContainer.fullScreenBehavior as? SceneOrientationListener)?.onPortrait()
        outerContainer.playController?.updateReportInfo(outerContainer.mItem, false, true)
    }
}
