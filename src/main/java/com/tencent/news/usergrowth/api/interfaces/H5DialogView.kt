/*
 * Routable API for an H5 dialog view that exposes its config, which may be null, and lets it be
 * dismissed.
 */
package com.tencent.news.usergrowth.api.interfaces

import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.ui.newuser.h5dialog.data.H5DialogConfig

@Api
interface H5DialogView {
    val config: H5DialogConfig?

    fun dismiss()
}
