/*
 * Share operator for a header that only changes the footer text, returning "timelineCellHeader"
 * when a video cell is available and "detailCellHeader" otherwise.
 */
package com.tencent.news.superbutton.operator.video

import com.tencent.news.actionbutton.simple.SimpleButton
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData

class VideoShareHeaderOperator(b: ActionBarParams, button: SimpleButton<ButtonData>) : VideoShareOperator(b, button) {

    override val footerText: String
        get() {
            return if (isCellAvailable()) "timelineCellHeader" else "detailCellHeader"
        }
}
