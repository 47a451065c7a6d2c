/*
 * Component view that is initialised from a Uri, then shows loading, an error or bound T data, and
 * may hold a prefetcher.
 */
package com.tencent.news.qnrouter.component

import android.net.Uri
import com.tencent.news.qnrouter.component.prefetcher.ComponentPrefetcher

interface ComponentView<T> {
    fun init(uri: Uri?)
    fun showLoading()
    fun showError(retCode: Int, retMsg: String?)
    fun bindData(data: T)
    var prefetcher: ComponentPrefetcher<T>?
}
