/*
 * Reports the outcome of a detail load on the UI thread: either the generated page with its
 * detail, or a failure.
 */
package com.tencent.news.ui.visitmode

import androidx.annotation.UiThread
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.module.webdetails.webpage.viewmanager.PageGenerator

interface PageLoadListener {
    @UiThread
    fun onDetailLoaded(pageGenerator: PageGenerator, detail: SimpleNewsDetail)
    @UiThread
    fun onLoadFailed()
}
