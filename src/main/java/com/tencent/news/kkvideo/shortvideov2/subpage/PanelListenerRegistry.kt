/*
 * Fans out panel state changes and drag events to registered listeners, in the order they were
 * added.
 */
package com.tencent.news.kkvideo.shortvideov2.subpage

import com.tencent.news.ui.slidingout.slideupdownpanelview.SlidingUpPanelLayout

class PanelListenerRegistry : PanelStateRegistry {
    private val listeners: MutableList<PanelStateListener> = mutableListOf()

    override fun addPanelListener(listener: PanelStateListener) {
        // Duplicates are ignored, so a single removePanelListener call fully unregisters a
        // listener.
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    override fun removePanelListener(listener: PanelStateListener) {
        listeners.remove(listener)
    }

    override fun onPanelStateChanged(
        isRealease: Boolean,
        previousState: SlidingUpPanelLayout.PanelState,
        newState: SlidingUpPanelLayout.PanelState
    ) {
        // Iterate a copy so a listener that adds or removes listeners during the callback causes
        // no ConcurrentModificationException.
        ArrayList(listeners).forEach {
            it.onPanelStateChanged(isRealease, previousState, newState)
        }
    }

    override fun onPanelDragged(isByUser: Boolean) {
        ArrayList(listeners).forEach {
            it.onPanelDragged(isByUser)
        }
    }
}
