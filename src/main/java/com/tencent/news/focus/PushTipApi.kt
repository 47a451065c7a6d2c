/*
 * Declares an @Api contract for showing a push tip, reporting whether one appeared.
 */
package com.tencent.news.focus

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api

@Api
interface PushTipApi {
    /**
     * 返回值：true，说明展示了 Tips
     */
    fun showTip(context: Context, item: Any): Boolean
}
