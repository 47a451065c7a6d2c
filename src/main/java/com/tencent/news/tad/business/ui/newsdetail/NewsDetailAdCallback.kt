/*
 * Notifies a listener when a detail ad view changes, passing a nullable view, a count and a type.
 */
package com.tencent.news.tad.business.ui.newsdetail

import android.view.View

import com.tencent.news.qnrouter.annotation.Api

@Api
interface NewsDetailAdCallback {

    /**
     * AdView发生变化时的回调
     */
    fun onAdViewChanged(adView: View?, count: Int, type: Int)
}
