/*
 * Declares a routed API for opening the article editor from a Context, with a TNRepluginUtil
 * download callback passed along.
 */
package com.tencent.news.articleeditor

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.replugin.util.TNRepluginUtil

@Api
interface ArticleEditorApi {
    fun openArticleEditor(context: Context, downloadCallback: TNRepluginUtil.DownloadCallback)
}
