/*
 * Forwards orientation changes to a list of listeners in list order. It also tracks whether
 * landscape is active, so that an item shown on screen during landscape can be marked as exposed
 * in landscape.
 */
package com.tencent.news.kkvideo.shortvideov2.scene

import com.tencent.news.kkvideo.shortvideov2.core.AbstractCareVideoView
import com.tencent.news.model.pojo.Item

class ScenePluginGroup(private val handlers: List<SceneOrientationListener>) : AbstractCareVideoView(), SceneOrientationListener {

    /**
     * Set by onLandScape, cleared by onPortrait and read only by showInScreen.
     */
    private var landscapeActive = false

    override fun attachToPager() {
        pageOperatorHandler.removeOrientationListener(this)
    }

    override fun detachToPager() {
        pageOperatorHandler.addOrientationListener(this)
    }

    override fun onLandScape() {
        landscapeActive = true
        handlers.forEach {
            it?.onLandScape()
        }
    }

    override fun onPortrait() {
        landscapeActive = false
        handlers.forEach {
            it?.onPortrait()
        }
    }

    override fun showInScreen() {
        // The item is marked only when shown during landscape; the flag is never reset on
        // portrait.
        if (landscapeActive) {
            item?.contextInfo?.exposedLandscapeVerVideo = true
        }
    }

    override fun bindItem(item: Item, position: Int, channel: String) {
    }
}
