/*
 * After a configuration change, recomputes the comment panel height and applies it to the comment
 * container.
 */
package com.tencent.news.kkvideo.shortvideo.widget

internal class ConfigurationChangedAction(private val widget:VerticalVideoCommentWidget):()->Unit{
    override fun invoke() {
        widget.updateHeightSafely()

        val targetParams = widget.getCommentContainer()?.layoutParams?.apply { height = widget.panelHeight }
        if (targetParams != null) {
            // Assigning the params back makes the view lay itself out again with the new height.
            widget.getCommentContainer()?.layoutParams = targetParams
        }
    }
}
