/*
 * Tracks the outcomes of two loads, page data and main list, in two nullable flags. As each result
 * arrives, it publishes a ColumnPositionEvent on RxBus, with 1 for success and 2 for failure. A
 * null flag means that load has not reported yet, so each callback can tell whether the other one
 * already finished. onStartFetchPageData does nothing beyond its redirector check.
 */
package com.tencent.news.tag.biz.column.helper

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.page.framework.PageHost
import com.tencent.news.rx.RxBus
import com.tencent.news.tag.biz.column.event.ColumnPositionEvent
import com.tencent.news.utils.SLog

class LoadingStatusPresenter : PageHost {

    companion object {
        private const val TAG = "LoadingStatusPresenter"
    }

    /**
     * Null until onMainListDataUpdate runs, then holds the success value of its latest call; this
     * class never resets it.
     */
    @JvmField
    var mainListDataReady: Boolean? = null
    @JvmField
    var pageDataReady: Boolean? = null

    /**
     * 开始加载pageData
     */
    override fun onStartFetchPageData() {
        val redirector = PatchRedirectCenter.getRedirector(1449, 2.toShort())
        redirector?.redirect(2.toShort(), this)
    }

    /**
     * 页面数据更新
     */
    override fun onPageDataUpdate(success: Boolean, pageData: Any?) {
        val redirector = PatchRedirectCenter.getRedirector(1449, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, success, pageData)
            return
        }

        pageDataReady = success

        // A page-data result never publishes on its own. Event 1 goes out only if the main list
        // already succeeded, and event 2 only if it already failed; while the main-list flag is
        // null, nothing is published.
        if (success) {
            // pageData接口成功，判断mainListData是否已返回
            if (mainListDataReady == true) {
                // pageData和mainList都成功，发送成功事件（1）
                RxBus.getDefault().publish(ColumnPositionEvent(1))
            }
        } else {
            // pageData接口失败且mainList也已失败时，发送FAIL事件（2）
            if (mainListDataReady == false) {
                RxBus.getDefault().publish(ColumnPositionEvent(2))
            }
        }

        SLog.i(TAG, "[onPageDataUpdate] success: $success ;  isPageDataReady:$pageDataReady ;  isMainListDataReady:$mainListDataReady ")
    }

    /**
     * mainList 更新了
     */
    override fun onMainListDataUpdate(success: Boolean, mainListData: Any?) {
        val redirector = PatchRedirectCenter.getRedirector(1449, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, success, mainListData)
            return
        }

        mainListDataReady = success

        // A main-list success publishes 1 whatever page data did, and a failure publishes 2 in
        // both branches. Example: page data false and then main list true gives no event, then 1.
        if (success) {
            // mainList接口成功，发送成功事件（1）
            RxBus.getDefault().publish(ColumnPositionEvent(1))
        } else {
            if (pageDataReady == true) {
                // pageData已成功而mainList失败，发送FAIL事件（2）
                RxBus.getDefault().publish(ColumnPositionEvent(2))
            } else {
                // 其他情况同样发送FAIL事件（2）
                RxBus.getDefault().publish(ColumnPositionEvent(2))
            }
        }

        SLog.i(TAG, "[onMainListDataUpdate] success: $success ; isMainListDataReady:$mainListDataReady ;  isPageDataReady:$pageDataReady ")
    }

    /**
     * 有 [pageListData] 全量数据更新了
     */
    override fun onAllDataReady(pageData: Any?, pageListData: Any?) {
        val redirector = PatchRedirectCenter.getRedirector(1449, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, pageData, pageListData)
            return
        }
        // Publishes 1 without reading or changing either flag, so listeners may get 1 again after
        // the per-load callbacks have already sent one.
        RxBus.getDefault().publish(ColumnPositionEvent(1))
        SLog.i(TAG, "[onAllDataReady] pageData:$pageData ; mainListData: $pageListData")
    }
}
