/*
 * Holds the page's portrait-or-landscape state, starting in portrait, and passes each change to
 * its listeners. At construction these are the wrapped OrientationSwitcher and the page's scene
 * observable. It registers itself as SceneBehavior on the page handler and also builds
 * CareLandscapeSceneSwitch and LandscapeVipDelegate.
 */
package com.tencent.news.kkvideo.shortvideov2.scene

import com.tencent.news.kkvideo.shortvideo.VideoPageHost

internal class OrientationManager(pageHost: VideoPageHost, switcher: OrientationSwitcher) : SceneBehavior {

    private var isPortrait: Boolean = false
    private var listeners: ArrayList<SceneOrientationListener> = ArrayList()
    private val scene = pageHost
    private val switcher = switcher

    init {
        isPortrait = true
        CareLandscapeSceneSwitch(pageHost)
        LandscapeVipDelegate(pageHost)
        pageHost.verticalPageOperatorHandler?.registerBehavior(SceneBehavior::class.java, this)
        listeners.add(wrap(switcher))
        listeners.add(pageHost.pageSceneObservable())
    }

    override fun isLandScape(): Boolean = !isPortrait

    override fun addOrientationListener(listener: SceneOrientationListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
        // A new or repeated listener is told the current orientation at once, so it needs no
        // separate query.
        if (isPortrait) listener.onPortrait() else listener.onLandScape()
    }

    override fun removeOrientationListener(listener: SceneOrientationListener) {
        listeners.remove(listener)
    }

    override fun switchToPortrait() {
        // A switch to the orientation already held is ignored, so listeners hear only real
        // changes.
        if (isPortrait) return
        isPortrait = true
        // Iterates a copy so a listener can add or remove listeners while it is being notified.
        ArrayList<SceneOrientationListener>(listeners).forEach(SceneOrientationListener::onPortrait)
    }

    override fun switchToLandScape() {
        if (!isPortrait) return
        isPortrait = false
        ArrayList<SceneOrientationListener>(listeners).forEach(SceneOrientationListener::onLandScape)
    }

    fun releaseCurrentPresenter() {
        switcher.destroyPresenter()
    }
}
