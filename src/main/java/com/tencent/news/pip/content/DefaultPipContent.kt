/*
 * Controller whose hide() either closes or hides and then expands, depending on whether suspend()
 * has run since the last cancelPending().
 */
package com.tencent.news.pip.content

class DefaultPipContent(callback: PipCallback) : PipController(callback) {

    private var pending = false

    override fun cancelPending(): Boolean {
        pending = false
        return false
    }

    override fun suspend() {
        pending = true
    }

    override fun resume() {

    }

    override fun hide() {
        if (!pending) {
            widget.doHide()
            widget.doExpand()
        } else {
            widget.doClose()
        }
    }
}
