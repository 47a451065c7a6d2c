package com.tencent.news.newuser

import com.tencent.news.ui.newuser.h5dialog.data.H5DialogConfig

/**
 * Posted by the bottom H5 dialog when it is attached and when it animates in or out, so that the
 * new-user guide can move its content out of the dialog's way.
 */
class H5DialogBottomScrollEvent(
    val properties: H5DialogConfig.DialogProperties?,
    val state: STATE
) {
    enum class STATE {
        ATTACH,
        ANIM_IN,
        ANIM_OUT
    }
}
