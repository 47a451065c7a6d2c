/*
 * Lets callers register a NextVideoTipListener; the signature accepts null.
 */
package com.tencent.news.video.playlogic

import com.tencent.news.video.videointerface.NextVideoTipListener

interface PlayLogicListenerHolder {
    fun addListener(listener: NextVideoTipListener?)
}
