/*
 * Opens the article editor by launching the publish-article plugin through the PluginRuntimeApi
 * service, after resolving its package name with PluginPackageResolver.
 */
package com.tencent.news.pubarticle

import android.content.Context
import com.tencent.news.articleeditor.ArticleEditorApi
import com.tencent.news.plugin.api.PluginRuntimeApi
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.replugin.util.TNRepluginUtil
import com.tencent.news.so.PluginPackageResolver

@Service(service = ArticleEditorApi::class)
class ArticleEditorServiceImpl : ArticleEditorApi {
    override fun openArticleEditor(context: Context, callback: TNRepluginUtil.DownloadCallback) {
        // If PluginRuntimeApi is not registered, the callback's onFail is called and no plugin is
        // launched.
        val iPluginService = Services.get(PluginRuntimeApi::class.java)
                ?: return callback.onFail("IPluginService为空")
        iPluginService.launchPlugin(PluginPackageResolver.resolvePackageName("com.tencent.news.pubarticleplugin"), -1, callback, null, true, true)
    }
}
