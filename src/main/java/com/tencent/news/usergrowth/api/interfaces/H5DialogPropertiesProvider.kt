/*
 * Routable API that supplies the current H5 dialog DialogProperties, or null when there are none.
 */
package com.tencent.news.usergrowth.api.interfaces

import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.ui.newuser.h5dialog.data.H5DialogConfig

@Api
interface H5DialogPropertiesProvider {
    fun getDialogProperties(): H5DialogConfig.DialogProperties?
}
