/*
 * Abstract decision controller over a PipCallback widget, implemented by PipAutoHideController.
 */
package com.tencent.news.pip.content

abstract class PipController(val widget: PipCallback) {

    abstract fun resume()

    abstract fun hide()

    abstract fun cancelPending(): Boolean

    abstract fun suspend()
}
