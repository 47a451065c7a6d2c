/*
 * Routable API that opens an H5 dialog of an H5DialogType-annotated type for a channel and a trace
 * id.
 */
package com.tencent.news.usergrowth.api.interfaces

import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.ui.newuser.h5dialog.H5DialogType

@Api
interface H5DialogNavigator {
    fun openH5Dialog(@H5DialogType type: String?, channelId: String?, channel: String?, traceId: String?)
}
