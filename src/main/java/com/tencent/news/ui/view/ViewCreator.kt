/*
 * Contract for building a detail presenter from an Android context.
 */
package com.tencent.news.ui.view

import android.content.Context
import com.tencent.news.newsdetail.view.BaseDetailPresenter
import com.tencent.news.qnrouter.annotation.Api

@Api
interface ViewCreator {
    fun create(context: Context): BaseDetailPresenter<*>
}
