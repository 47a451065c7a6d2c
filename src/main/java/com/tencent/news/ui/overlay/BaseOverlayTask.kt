/*
 * Template for overlay tasks: show casts the bean's value to the expected class, wraps it in a
 * payload, asks the subclass for a displayable and, when that displays and the subclass wants
 * recording, reports the bean to the dispatcher and a record to the host.
 */
package com.tencent.news.ui.overlay

import android.view.ViewGroup
import com.tencent.news.utils.LogUtils

abstract class BaseOverlayTask<T>(
    override val name: String,
    private val valueClass: Class<T>,
    private val manager: OverlayRequest,
    val bean: OverlayBean,
) : OverlayTask {
    private var displayable: OverlayDisplayable? = null

    override fun show(): Boolean {
        // A null value makes cast return null, and a value of the wrong class throws inside
        // runCatching; either way nothing is shown and false is returned.
        val value = runCatching { valueClass.cast(bean.value) }.getOrNull() ?: return false
        val payload = OverlayPayload<T>(value, bean).also {
            displayable = createDisplayable(manager.container, it, manager)
        }
        val shown = displayable?.display() == true
        LogUtils.logWarn("Overlay", "displayTask: $displayable, shown: $shown, record: ${shouldRecord()}")
        if (shown && shouldRecord()) {
            manager.dispatcher.showOverlay(bean)
            manager.host.record(createRecord(payload))
        }
        return shown
    }

    override fun cancel() {
        displayable?.cancel()
    }

    abstract fun createDisplayable(
        container: ViewGroup,
        payload: OverlayPayload<T>,
        manager: OverlayRequest
    ): OverlayDisplayable?

    abstract fun shouldRecord(): Boolean

    abstract fun createRecord(payload: OverlayPayload<T>): OverlayInfo
}
