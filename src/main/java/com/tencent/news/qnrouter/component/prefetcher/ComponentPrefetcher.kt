/*
 * Runs a prefetch inside the component request chain and delivers its outcome to a ComponentView
 * that may appear before or after the response. On interception, the subclass supplies a starter,
 * which watches lifecycle events and later calls attachPresenter. notifyData or notifyError store
 * the result or error in fields. Both sides call bindPendingData, which acts only once a result is
 * finished and a presenter is still reachable, so whichever side arrives second performs the
 * delivery.
 */
package com.tencent.news.qnrouter.component.prefetcher

import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainContext
import com.tencent.news.qnrouter.component.ComponentView
import com.tencent.news.qnrouter.component.RouterException
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.data.DataInterceptor
import com.tencent.news.qnrouter.utils.MainThreadExecutor
import java.lang.ref.Reference
import java.lang.ref.WeakReference

/**
 * Description:
 *   组件预加载，在ComponentRequest链式调用中请求网络，并传到ComponentView组件显示。
 */
abstract class ComponentPrefetcher<T>(
    pathParams: HashMap<String, String>?,
    vararg params: String
) : DataInterceptor<T>(pathParams, *params) {

    private var responseData: T? = null
    private var finished = false

    /**
     * Zero means no error has been recorded, and both showPendingState and bindPendingData test
     * for it.
     */
    private var errorCode: Int = 0
    private var errorMessage: String? = null

    /**
     * Held weakly so the prefetcher does not keep a destroyed activity or fragment reachable.
     */
    var presenterRef: Reference<ComponentView<T>>? = null

    val hasPresenter: Boolean
        get() = presenterRef?.get() != null

    @JvmField
    var starter: PrefetchStarter? = null

    override fun onIntercept(request: ChainContext<T>, chain: Chain<T>, url: T?) {
        starter = createStarter()
        starter?.startPrefetch(request.getContext(), request as ComponentRequest, this)

        super.onIntercept(request, chain, url)
    }

    abstract fun createStarter(): PrefetchStarter?

    override fun notifyData(data: T): Boolean {
        super.notifyData(data)
        finished = true
        responseData = data

        // 链路已继续时，由预加载器直接把结果交给组件
        return if (forwardResult) {
            bindPendingData()
            true
        } else {
            if (data == null) {
                reportError(RouterException(500, "server response error"))
            }
            false
        }
    }

    override fun notifyError(code: Int, message: String?): Boolean {
        super.notifyError(code, message)
        finished = true
        errorCode = code
        errorMessage = message

        showError()

        // For example, notifyError(404, msg) with forwardResult set ends in bindPendingData, which
        // finds no data and reports RouterException(404, msg) once a presenter is attached.
        return if (forwardResult) {
            bindPendingData()
            true
        } else {
            reportError(RouterException(code, message))
            false
        }
    }

    fun bindPendingData() {
        if (!finished) return
        val presenter = presenterRef?.get() ?: return

        val data = responseData
        if (data != null) {
            presenter.bindData(data)
        } else {
            reportError(if (errorCode != 0) RouterException(errorCode, errorMessage) else RouterException(500, "server response error"))
        }
    }

    fun showPendingState() {
        val presenter = presenterRef?.get() ?: return
        // A recorded error takes precedence over loading. After a successful finish nothing is
        // shown here, because bindPendingData delivers the data.
        if (errorCode != 0) {
            presenter.showError(errorCode, errorMessage)
        } else if (!finished) {
            presenter.showLoading()
        }
    }

    fun showError() {
        val presenter = presenterRef?.get() ?: return
        // The view call is posted through MainThreadExecutor, so the presenter is updated on the
        // main thread whatever thread notifyError runs on.
        MainThreadExecutor.runOnMainThread {
            presenter.showError(errorCode, errorMessage)
        }
    }

    fun attachPresenter(presenter: ComponentView<T>?) {
        presenterRef = WeakReference<ComponentView<T>>(presenter)
    }

    fun detachPresenter(componentPresenter: ComponentView<T>) {
        if (presenterRef?.get() === componentPresenter) {
            presenterRef?.clear()
        }
    }
}
