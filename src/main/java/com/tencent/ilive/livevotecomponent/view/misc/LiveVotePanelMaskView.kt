/*
 * Custom frame layout that inflates the vote panel mask layout into itself. Every constructor ends
 * in the three-argument one.
 */
package com.tencent.ilive.livevotecomponent.view.misc

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.tencent.ilive.livevotecomponent.VoteLayoutIds

class LiveVotePanelMaskView : FrameLayout {

    constructor(context: Context) : this(context, null) {
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // attachToRoot is true, so the inflated content becomes a child of this view.
        LayoutInflater.from(context).inflate(VoteLayoutIds.panelMaskLayout, this, true)
    }
}
