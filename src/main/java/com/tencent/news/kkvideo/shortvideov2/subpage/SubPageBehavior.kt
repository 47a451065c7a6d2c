/*
 * Lifecycle and reset operations that a page host supplies for sub-pages; dispatchBundle routes a
 * Bundle together with an optional comment sub-page and the dispatcher.
 */
package com.tencent.news.kkvideo.shortvideov2.subpage

import android.os.Bundle
import com.tencent.news.kkvideo.shortvideov2.eventdispatcher.CareVideoDispatcher

/**
 * subPage的生命周期
 */
interface SubPageBehavior {

    fun onPause()

    fun onResume()

    fun onStop()

    fun release()

    fun isActive(): Boolean

    fun reset()

    fun dispatchBundle(bundle: Bundle, commentSubPage: SubPage?, dispatcher: CareVideoDispatcher)
}
