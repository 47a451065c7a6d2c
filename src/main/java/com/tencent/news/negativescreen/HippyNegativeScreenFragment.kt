/*
 * Hippy channel fragment acting as the negative screen through NegativeScreenCallback:
 * onWordSelected marks it visible, runs onShow (which also resets the Hippy controller when
 * present), resumes search-word rolling and reports pageOnOpen with the word, while onClosed hides
 * it, pauses rolling, calls onHide and reports pageOnClose; refresh does nothing.
 */
package com.tencent.news.negativescreen

import com.tencent.news.hippy.ui.channel.HippyChannelFragment
import com.tencent.news.negativescreen.api.NegativeScreenCallback
import com.tencent.news.utilshelper.RollingSearchWordHolder

class HippyNegativeScreenFragment : HippyChannelFragment(), NegativeScreenCallback {

    override fun onShow() {
        super.onShow()
        hippyController?.onReset()
    }

    override fun onWordSelected(word: String) {
        setUserVisibleHint(true)
        onShow()
        RollingSearchWordHolder.resumeRolling() // Start rolling
        reportPageEvent(pageId, "pageOnOpen", word)
    }

    override fun onClosed() {
        setUserVisibleHint(false)
        RollingSearchWordHolder.pauseRolling() // Stop rolling
        onHide()
        reportPageEvent(pageId, "pageOnClose")
    }

    override fun refresh() {
        // do nothing
    }
}
