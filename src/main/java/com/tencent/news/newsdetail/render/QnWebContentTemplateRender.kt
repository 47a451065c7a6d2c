/*
 * Produces the news detail HTML render result, reusing the host's previous success when it still
 * fits the article. createResult takes a class-wide lock, hands the html base directory to the
 * loader, then runs renderInternal. renderInternal notifies the listener and either returns the
 * cached result or renders afresh through TemplateHtmlNodeRender. Any Throwable on that path goes
 * to the listener and the loader and becomes a RenderFailure.
 */
package com.tencent.news.newsdetail.render

import android.widget.Toast
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.model.pojo.articleIsNeedPay
import com.tencent.news.model.pojo.articleIsPay
import com.tencent.news.model.pojo.contentKey
import com.tencent.news.newsdetail.resources.ResPathResolver
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.LogUtil
import com.tencent.news.utils.text.StringUtil

class QnWebContentTemplateRender : RenderFactory {

    private var template: DetailRenderHost
    private val nodeConfig: RenderRequest
    private val callback: RenderFactory.RenderListener
    private val loader: RenderCallback

    /**
     * @param template 详情页渲染宿主
     * @param nodeConfig 详情页配置
     * @param callback 详情页渲染的回调接口
     * @param loader htmlBase路径加载
     */
    constructor(
        template: DetailRenderHost,
        nodeConfig: RenderRequest,
        callback: RenderFactory.RenderListener = RenderMonitor(),
        loader: RenderCallback = TemplateLibLoader
    ) {
        this.template = template
        this.nodeConfig = nodeConfig
        this.callback = callback
        this.loader = loader
    }

    /**
     * 渲染[simpleNews]
     * @param simpleNews [SimpleNewsDetail]
     * @param withH265 是否携带h265视频
     * @return [RenderResult]
     */
    override fun createResult(newsItem: Item, simpleNews: SimpleNewsDetail, withH265: Boolean): RenderResult {
        // LOCK sits in the companion, so every instance shares it and no two renders run at once,
        // even for different hosts.
        synchronized(LOCK) {
            val newsId = ItemStaticMethod.safeGetId(newsItem)
            try {
                val htmlBase = ResPathResolver.getResDir("com.tencent.news.html")
                // A missing directory does not stop rendering; the loader gets an empty string
                // instead.
                loader.onHtmlReady(htmlBase ?: "")
                return renderInternal(newsId, newsItem, simpleNews, withH265)
            } catch (t: Throwable) {
                // Also catches failures raised after onRenderStart has fired. An
                // IllRenderResultException supplies its own errCode; any other Throwable maps to
                // RenderErrCode.UNKNOWN.
                callback.onRenderError(newsId, t, t.toErrCode())
                loader.onError(t)
                // The result carries the same code the listener was given.
                return RenderResult.RenderFailure(t.toErrCode(), t.toString())
            }
        }
    }

    /**
     * 渲染html节点[simpleNews]
     * @param simpleNews [SimpleNewsDetail]
     * @return [RenderResult]
     */
    private fun renderHtmlNode(newsItem: Item, simpleNews: SimpleNewsDetail): RenderResult {
        val lastCachedResult = template.renderResult

        // 检查上次渲染的缓存结果
        if (lastCachedResult is RenderResult.RenderSuccess && lastCachedResult.content.isNotEmpty()) {
            // Reuse needs a non-empty RenderSuccess tagged with this contentKey, a passing pay
            // check and a matching font family; otherwise TemplateHtmlNodeRender renders afresh.
            // The pay check passes when the cached flag matches articleIsPay or the article needs
            // no pay, so a free article passes with any cached flag.
            val contentKey = simpleNews.contentKey
            if (lastCachedResult.hasTag(contentKey) && isPayCheckPassed(lastCachedResult, simpleNews) && lastCachedResult.isFontFamilyMatched()) {
                // 标记使用缓存
                lastCachedResult.setFlag(true)
                LogUtil.info("QnWebContentTemplateRender", "${newsItem.id}, Hit cache")
                return lastCachedResult
            }
            // 文章内容已经变更
            LogUtil.warn("QnWebContentTemplateRender", "SimpleNews内容已改变. ${newsItem.id} contentKey:$contentKey result:${lastCachedResult.tag}")
            // Debug builds also show a toast, posted to the main thread as Toast requires; other
            // builds only log.
            if (AppUtil.isDebugMode()) {
                AppUtil.postToMainThread { showContentChangedToast() }
            }
        }

        // 进行content渲染
        return TemplateHtmlNodeRender(newsItem, simpleNews, template, nodeConfig).render2()
    }

    /**
     * 将[Throwable]对象转换为[RenderErrCode]
     * @receiver [Throwable]
     * @return [RenderErrCode]
     */
    private fun Throwable.toErrCode() = if (this is IllRenderResultException) errCode else RenderErrCode.UNKNOWN

    /**
     * 检查付费检查是否通过
     * @param renderResult [RenderResult.RenderSuccess]
     * @param simpleNews [SimpleNewsDetail]
     * @return true：通过
     */
    private fun isPayCheckPassed(renderResult: RenderResult, simpleNews: SimpleNewsDetail) =
        (renderResult as RenderResult.RenderSuccess).matchesFlag(simpleNews.articleIsPay) || !simpleNews.articleIsNeedPay

    /**
     * 渲染html节点[simpleNews]
     * @param newsId Id
     * @param simpleNews [SimpleNewsDetail]
     * @return [RenderResult]
     */
    private fun renderInternal(
        newsId: String,
        newsItem: Item,
        simpleNews: SimpleNewsDetail,
        withH265: Boolean
    ): RenderResult {
        // Fires before the cache check, so a cache hit also reports a start.
        callback.onRenderStart(newsId)
        LogFacade.info("QnWebContentTemplateRender", "render internal $newsId")

        val render = renderHtmlNode(newsItem, simpleNews)

        when (render) {
            is RenderResult.RenderSuccess -> {
                val html = render.content
                // Logs only the slice between index 10000 and 10500, not the whole HTML.
                val htmlContent = StringUtil.substringSafe(html, 10000, 10500)
                LogUtil.info("QnWebContentTemplateRender", "Html构建完成, $newsId, base = ${render.baseUrl}, length = ${render.content.length}, content = $htmlContent")
                // onRenderFinish follows only a RenderSuccess, cached or fresh; a RenderFailure is
                // just logged with no listener call, and other result types pass through
                // untouched.
                callback.onRenderFinish(newsId, withH265)
            }
            is RenderResult.RenderFailure -> LogUtil.info("QnWebContentTemplateRender", "Html构建失败：$newsId")
            else -> {}
        }
        return render
    }

    /**
     * Throw this while rendering to carry a specific errCode, instead of UNKNOWN, into
     * onRenderError and the returned RenderFailure.
     */
    class IllRenderResultException(val errCode: RenderErrCode, errMsg: String)
        : IllegalStateException(errMsg)

    private companion object {
        private val LOCK = Object()

        private fun showContentChangedToast() {
            Toast.makeText(AppUtil.getGlobalApplication(), "SimpleNews内容已改变", Toast.LENGTH_LONG).show()
        }
    }
}
