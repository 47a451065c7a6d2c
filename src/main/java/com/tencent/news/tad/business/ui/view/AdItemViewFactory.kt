/*
 * Functional @Api factory that builds an AdItemView from a context, a listener, a flag and an
 * optional host.
 */
package com.tencent.news.tad.business.ui.view

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api

@Api
fun interface AdItemViewFactory {
    fun create(
        context: Context,
        listener: AdItemView.AdItemViewListener,
        flag: Boolean,
        host: AdItemViewHost?
    ): AdItemView
}
