/*
 * Intercepts requests whose URI host is "article_9527". For two values of the "nm" query parameter
 * it ends the chain and opens "/home"; otherwise it hands an Item attached to the request to
 * NewsLabRedirector when that redirector accepts it. handleRequest tries the three checks in a
 * fixed order and stops at the first that returns true. If none matches, the chain continues with
 * the unchanged intent.
 */
package com.tencent.news.redirect.processor.jump

import android.content.Intent
import com.tencent.news.chain.Chain
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.base.IntentInterceptor
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.redirect.processor.newslab.NewsLabRedirector

internal class Article9527Processor : IntentInterceptor() {
    /**
     * 处理请求
     *
     * @param request 待处理的组件请求
     * @param chain   处理责任链
     * @param intent  处理后的结果 [Intent]
     */
    override fun handleRequest(request: ComponentRequest, chain: Chain<Intent>, intent: Intent?) {
        // The short-circuit `||` means a later check never runs once an earlier one has claimed
        // the request, so the "/home" cases take priority over the NewsLab case.
        if (handleNewsJump711(request, chain, intent)
            || handleNewsJump226(request, chain, intent)
            || handleDetailItem(request, chain, intent)) {
            return
        }
        chain.next(intent)
    }

    private fun handleNewsJump711(request: ComponentRequest, chain: Chain<Intent>, intent: Intent?): Boolean {
        val uri = request.uri
        if ("article_9527" == uri.host && "NEWSJUMP_711" == uri.getQueryParameter("nm")) {
            // 停止后续执行，返回首页
            chain.succeed(null)
            RouterFacade.requestFromString(request.context, "/home").go()
            return true
        }
        return false
    }

    private fun handleNewsJump226(request: ComponentRequest, chain: Chain<Intent>, intent: Intent?): Boolean {
        val uri = request.uri
        if ("article_9527" == uri.host && "NEWSJUMP_226" == uri.getQueryParameter("nm")) {
            chain.succeed(null)
            RouterFacade.requestFromString(request.context, "/home").go()
            return true
        }
        return false
    }

    private fun handleDetailItem(request: ComponentRequest, chain: Chain<Intent>, intent: Intent?): Boolean {
        // A missing extra, or one that is not an Item, returns false so handleRequest falls
        // through to chain.next; the host is checked only after the extra is found.
        val obj = request.extras["com.tencent.news.detail"] ?: return false
        if (obj is Item) {
            val item: Item = obj
            val uri = request.uri
            val newsLab = NewsLabRedirector()
            if ("article_9527" == uri.host && newsLab.shouldRedirect(request, item)) {
                // The chain is passed to redirectToNewsLab, which is left to finish it; returning
                // true keeps handleRequest from also calling chain.next.
                newsLab.redirectToNewsLab(request, item, chain, intent)
                return true
            }
        }
        return false
    }
}
