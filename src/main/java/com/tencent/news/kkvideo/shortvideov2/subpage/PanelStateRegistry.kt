/*
 * A panel listener that also holds other panel listeners, added and removed through it.
 */
package com.tencent.news.kkvideo.shortvideov2.subpage

interface PanelStateRegistry: PanelStateListener {
    fun addPanelListener(listener: PanelStateListener)

    fun removePanelListener(listener: PanelStateListener)

}
