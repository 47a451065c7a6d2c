/*
 * Declares one method that reports a view together with an entry code.
 */
package com.tencent.news.privacy.api

import android.view.View
import com.tencent.news.qnrouter.annotation.Api

@Api
interface PrivacyViewTracker {
    fun reportView(view: View, entryCode: String)
}
