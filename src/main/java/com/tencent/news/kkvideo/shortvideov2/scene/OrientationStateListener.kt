/*
 * Wraps a SceneOrientationListener so that the delegate hears only real orientation changes and
 * repeated calls are dropped.
 */
package com.tencent.news.kkvideo.shortvideov2.scene

class OrientationStateListener(val delegate: SceneOrientationListener) : SceneOrientationListener {
    /**
     * It starts as portrait, so a first onPortrait() call never reaches the delegate.
     */
    var orientation: String = "portrait"

    override fun onPortrait() {
        if (orientation != "portrait") {
            delegate.onPortrait()
        }
        orientation = "portrait"
    }

    override fun onLandScape() {
        if (orientation != "landScape") {
            delegate.onLandScape()
        }
        orientation = "landScape"
    }
}
