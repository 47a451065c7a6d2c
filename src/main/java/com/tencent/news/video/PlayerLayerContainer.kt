/*
 * Relays layer wiring and UI events across a TVKPlayerVideoView and the view returned by its
 * getInnerAttachableView(). One hierarchy listener is set on both views. It reports child
 * additions and removals to EventCollector, and it hands the stored LayerHost to any added child
 * that is a LayerReceiver. injectPoster() only stores that host. handleEvent() runs the
 * interface's default handling, then forwards the event to each LayerReceiver child of the outer
 * view and after that of the inner view. When PatchRedirectCenter returns a redirector, the
 * constructor sets no listener and each method defers to the redirector.
 */
package com.tencent.news.video

import android.view.View
import android.view.ViewGroup
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.video.layer.LayerHost
import com.tencent.news.video.layer.LayerReceiver
import com.tencent.news.video.ui.event.VideoUiEvent
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.tvkplayer.view.TVKPlayerVideoView

class PlayerLayerContainer(_playerView: TVKPlayerVideoView) : LayerReceiver {

    /**
     * Stays null until injectPoster() runs, so children added before then receive no host from the
     * listener.
     */
    private var poster: LayerHost? = null

    private val playerView: TVKPlayerVideoView

    init {
        playerView = _playerView
        val redirector = PatchRedirectCenter.getRedirector(30527, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, _playerView)
        } else {
            // One listener instance serves both views, so children of either view are reported and
            // given the host in the same way.
            val listener: ViewGroup.OnHierarchyChangeListener =
                object : ViewGroup.OnHierarchyChangeListener {
                    init {
                        val listenerRedirector = PatchRedirectCenter.getRedirector(30526, 1.toShort())
                        listenerRedirector?.redirect(1.toShort(), this, this@PlayerLayerContainer)
                    }

                    override fun onChildViewAdded(parent: View?, child: View?) {
                        val addedRedirector = PatchRedirectCenter.getRedirector(30526, 2.toShort())
                        if (addedRedirector != null) {
                            addedRedirector.redirect(2.toShort(), this, parent, child)
                            return
                        }
                        EventCollector.getInstance().onChildViewAdded(parent, child)
                        // Layers attached later receive the poster that was injected before
                        val layerHost = poster
                        // The host is read at the moment a child is added, so children already
                        // present when injectPoster() is called are not given it by this path.
                        if (layerHost != null && child is LayerReceiver) {
                            child.injectPoster(layerHost)
                        }
                    }

                    override fun onChildViewRemoved(parent: View?, child: View?) {
                        val removedRedirector = PatchRedirectCenter.getRedirector(30526, 3.toShort())
                        if (removedRedirector != null) {
                            removedRedirector.redirect(3.toShort(), this, parent, child)
                            return
                        }
                        EventCollector.getInstance().onChildViewRemoved(parent, child)
                    }
                }
            // setOnHierarchyChangeListener replaces any listener set earlier on these views,
            // because a ViewGroup holds only one.
            playerView.setOnHierarchyChangeListener(listener)
            playerView.getInnerAttachableView().setOnHierarchyChangeListener(listener)
        }
    }

    override fun injectPoster(poster: LayerHost) {
        val redirector = PatchRedirectCenter.getRedirector(30527, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, poster)
            return
        }
        this.poster = poster
    }

    override fun handleEvent(event: VideoUiEvent) {
        val redirector = PatchRedirectCenter.getRedirector(30527, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, event)
            return
        }
        // Outer-view children are handled before inner-view children, each in child-index order;
        // only direct children of each view are visited.
        super.handleEvent(event)
        var child: View
        var i = 0
        val l = playerView.getChildCount()
        while (i < l) {
            child = playerView.getChildAt(i)
            if (child is LayerReceiver) {
                child.handleEvent(event)
            }
            i += 1
        }
        val inner: ViewGroup = playerView.getInnerAttachableView()
        i = 0
        val l2 = inner.getChildCount()
        while (i < l2) {
            child = inner.getChildAt(i)
            if (child is LayerReceiver) {
                (child as LayerReceiver).handleEvent(event)
            }
            i += 1
        }
    }
}
