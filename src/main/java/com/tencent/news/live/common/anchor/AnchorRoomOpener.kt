/*
 * Declares how callers open an anchor room from a context and a parameter map.
 */
package com.tencent.news.live.common.anchor

import android.content.Context

interface AnchorRoomOpener {
    fun openRoom(context: Context, param: Map<String, Any?>)
}
