/*
 * A router interceptor that starts a pre-request when the subclass is itself a data loader, the
 * request is a ComponentRequest and the switch is on. It uses a new instance of that subclass and
 * always continues the chain afterwards.
 */
package com.tencent.news.preloader

import android.content.Intent
import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainContext
import com.tencent.news.preloader.report.PageSpeedReporter
import com.tencent.news.qnrouter.base.AbstractInterceptor
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.utils.remotevalue.ClientExpHelper

/**
 * 预拉取的拦截器
 */
abstract class PreloadInterceptor : AbstractInterceptor<Intent>() {

    override fun onIntercept(context: ChainContext<Intent>, chain: Chain<Intent>, payload: Intent?) {
        PageSpeedReporter.recordPageStart(javaClass.name)
        if (checkPreRequest(context)) {
            DataPreRequestExecutor(
                context as ComponentRequest,
                newDataLoaderInstance()
            ).executePreRequest()
        }
        chain.next(payload)
    }

    private fun checkPreRequest(context: ChainContext<Intent>): Boolean {
        // 当前本身是 IDataLoader
        // 只处理 ComponentRequest 上的逻辑
        // 开关控制
        return this is IDataLoader<*> &&
            context is ComponentRequest &&
            ClientExpHelper.isPreRequestEnabled()
    }

    /**
     * Needs an accessible no-argument constructor. Otherwise the reflective call throws before
     * chain.next runs.
     */
    private fun newDataLoaderInstance(): IDataLoader<*> = javaClass.newInstance() as IDataLoader<*>
}
