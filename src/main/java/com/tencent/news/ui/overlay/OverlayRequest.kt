/*
 * Describes one overlay request for a scene and type, set up through chained setters that return
 * the same instance. show registers it with the dispatcher, pickBean reports the first matching
 * bean or null to the callback, and cancel unregisters it and reports cancellation.
 */
package com.tencent.news.ui.overlay

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.core.extension.isNotTrue

class OverlayRequest internal constructor(
    internal val dispatcher: OverlayEventListener,
    internal val host: OverlayRecordSink,
    internal val style: OverlayCreatorLookup,
    val type: OverlayType,
    val scene: String,
    val context: Context,
    internal val container: ViewGroup
) {

    private val params = HashMap<String, Any?>()
    /**
     * A bean is kept only when this returns a value that is not true, so returning true excludes
     * it.
     */
    private var filter: ((OverlayRequest, OverlayBean) -> Boolean)? = null
    private var callback: OverlayCallback? = null

    val tab: String?
        get() = getParam("tab")

    fun setFilter(block: (OverlayRequest, OverlayBean) -> Boolean): OverlayRequest {
        this.filter = block
        return this
    }

    fun setChannel(channel: String?): OverlayRequest {
        putParam("channel", channel)
        return this
    }

    fun setTab(tab: String?): OverlayRequest {
        putParam("tab", tab)
        return this
    }

    /**
     * T is erased, so a value of the wrong type is not turned into null and may fail later where
     * the caller uses it.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getParam(key: String): T? = params[key] as? T

    fun putParam(key: String, value: Any?): OverlayRequest {
        params[key] = value
        return this
    }

    fun setCallback(callback: OverlayCallback): OverlayRequest {
        this.callback = callback
        return this
    }

    fun show(): OverlayRequest = this.also(dispatcher::register)

    /**
     * Unregisters first, so the cancel callback runs after the dispatcher has dropped this
     * request.
     */
    fun cancel() {
        dispatcher.unregister(this)
        callback?.onCancel()
    }

    fun pickBean(beans: List<OverlayBean>) {
        val bean = beans.firstOrNull {
            // A match needs the bean's scene to contain this scene and the same overlay type;
            // onSuccess still runs with null when nothing matches.
            it.scene.contains(scene) && type == it.overlayType && filter?.invoke(this, it).isNotTrue()
        }
        callback?.onSuccess(bean)
    }

    override fun toString(): String {
        return "OverlayRequest(type=$type, scene='$scene', params=$params, hash = ${hashCode()})"
    }
}
