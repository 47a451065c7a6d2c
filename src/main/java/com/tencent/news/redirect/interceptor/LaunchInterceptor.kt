/*
 * Applies the side effects of an external launch before the intent moves on down the chain. It
 * parses the news id, article type and start extras from the request and records them in
 * StartFromManager. It then notifies the news-selection callback and the lifecycle listener, runs
 * boot tasks, and shows or hides the back button depending on whether the uri resolves to a
 * target. Unless a redirector takes the call or an exception is thrown, handleRequest ends by
 * passing the intent to chain.next.
 */
package com.tencent.news.redirect.interceptor

import android.content.Intent
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.chain.Chain
import com.tencent.news.mainpage.tab.news.api.NewsSelectionCallback
import com.tencent.news.qnrouter.base.IntentInterceptor
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.redirect.redirecttype.ArticleTypeRouter
import com.tencent.news.redirect.utils.CooperatorAppResolver
import com.tencent.news.redirect.utils.NewsJumpParser
import com.tencent.news.startup.boot.BootTaskApi
import com.tencent.news.startup.utils.StartFromManager
import com.tencent.news.system.applifecycle.AppLifecycleListener
import com.tencent.news.user.growth.backbtn.api.BackButtonApi
import java.util.HashMap

class LaunchInterceptor : IntentInterceptor() {

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19703, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun handleRequest(request: ComponentRequest, chain: Chain<Intent>, intent: Intent?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19703, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, request, chain, intent)
        } else {
            val requestIntent = request.originIntent
            val newsId = NewsJumpParser.getNewsIdFromIntent(requestIntent)
            var articleType: String? = NewsJumpParser.getArticleType(request.uri)
            // The parsed type is remapped by ArticleTypeRouter, and only the remapped value is
            // recorded.
            articleType = ArticleTypeRouter.getInstance().getArticleType(articleType)
            val intentExtras = NewsJumpParser.getStartExtras(requestIntent)
            val ext = HashMap<String, Any?>()
            // ext is handed to the resolver here and later passed unchanged to jumpToPage.
            val targetUa = CooperatorAppResolver.resolveTargetUa(request.uri, ext)


            // The raw uri, news id and extras are recorded before any listener below is notified.
            StartFromManager.setStartFromInfo(request.rawUri, newsId, intentExtras)
            if (!NewsSelectionCallback::class.java.isInterface) {
                throw IllegalArgumentException("receiver must be interface")
            }
            // Only the "_default_impl_" callback is looked up; when none is registered, this step
            // is skipped.
            val callback = Services.get(NewsSelectionCallback::class.java, "_default_impl_", null)
            if (callback != null) {
                callback.onSelected(request.rawUri)
            }

            // 记录scheme
            StartFromManager.setPendingFrom(requestIntent?.getDataString())
            // 记录articleType
            StartFromManager.setStartArticleType(articleType)
            Services.instance()
            Services.get(AppLifecycleListener::class.java)?.onLifecycleEvent(request.rawUri)
            NewsJumpParser.reportBindExtInfo(requestIntent)


            // 在launch时执行启动任务
            Services.instance()
            // Boot tasks are started on every launch that passes through this interceptor.
            Services.get(BootTaskApi::class.java)?.runTasks()

            // A non-null targetUa shows the back button, jumps to that target with ext and reports
            // a click; a null one hides the button.
            if (targetUa != null) {
                Services.instance()
                Services.get(BackButtonApi::class.java)?.showBackButton()
                Services.instance()
                Services.get(BackButtonApi::class.java)?.jumpToPage(targetUa, ext as HashMap<String, Any>)
                Services.instance()
                Services.get(BackButtonApi::class.java)?.reportBackButtonClick()
            } else {
                Services.instance()
                Services.get(BackButtonApi::class.java)?.hideBackButton()
            }
            // The intent is passed on unchanged so later interceptors still run.
            chain.next(intent)
        }
    }
}
