/*
 * Adapts a Hippy fragment to PlayerHost by exposing its list view and channel id; the binding and
 * header callbacks do nothing and the header height is always zero.
 */
package com.tencent.news.hippy.ui.video

import android.view.ViewGroup
import com.tencent.news.hippy.ui.AbsHippyBaseFragment
import com.tencent.news.kkvideo.playlogic.PlayerHost

class HippyVideoCallbacks(@JvmField var fragment: AbsHippyBaseFragment) : PlayerHost {

    override fun getBindListView(): ViewGroup? = fragment.listView

    override fun getChannel(): String = fragment.getChannelId()

    override fun bindPlayer() {
    }

    override fun getTopHeaderHeight() = 0

    override fun refreshTopHeaderHeight() {
    }

    override fun unBindPlayer() {
    }

    override fun videoInnerScreen() {
    }
}
