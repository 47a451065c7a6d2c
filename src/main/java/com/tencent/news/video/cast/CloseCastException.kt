/*
 * A CancellationException that carries a CastQuitMode for its catcher.
 */
package com.tencent.news.video.cast

import com.tencent.news.video.cast.controller.CastQuitMode
import java.util.concurrent.CancellationException

class CloseCastException(
    val quitMode: CastQuitMode
) : CancellationException()
