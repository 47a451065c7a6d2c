/*
 * Extension helpers that register views, dialogs, activities and fragments for element and page
 * reporting. Most element helpers lead into reportExposureFull and differ only in their default
 * click and exposure flags. That function fills an ElementReporterBuilder with the id and flags,
 * lets an optional block adjust it, then reports. Page clicks go through reportClick, which uses
 * PageReportBuilder with a chl_id param. Other helpers link a view to a logical parent, reset its
 * params or fire virtual events. One helper reads ElementParamsSource params on a background task
 * or inline, then hands them to a callback on the main thread.
 */
@file:JvmName("AutoReportKt")

package com.tencent.news.autoreport

import android.app.Activity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.tencent.news.autoreport.api.ElementParamsSource
import com.tencent.news.extension.isNotFalse
import com.tencent.news.task.NamedPriorityTask
import com.tencent.news.task.TaskDispatcher
import com.tencent.news.utils.AppUtil

/**
 * Exposure is on and clickReportAll is false, because this goes through reportExposureOnce with
 * its defaults.
 */
@JvmOverloads
fun View?.reportExposure(elementId: String, block: ((ElementReporter.ElementReporterBuilder) -> Unit)? = null) {
    reportExposureOnce(elementId, block = block)
}

fun View?.reportExposureOnce(
    elementId: String, clickReportAll: Boolean = false,
    block: ((ElementReporter.ElementReporterBuilder) -> Unit)? = null
) = reportExposureFull(elementId, clickReportAll, true, block)

/**
 * The name some callers use for reportExposure.
 */
@JvmOverloads
fun View?.reportView(elementId: String, block: ((ElementReporter.ElementReporterBuilder) -> Unit)? = null) =
    reportExposure(elementId, block)

/**
 * The name some callers use for reportExposureFull.
 */
fun View?.reportElementView(
    elementId: String, clickReportAll: Boolean = true, enableExposure: Boolean = false,
    block: ((ElementReporter.ElementReporterBuilder) -> Unit)? = null
) = reportExposureFull(elementId, clickReportAll, enableExposure, block)

/**
 * Registers a view as a reported element under elementId: clicks on it are reported (every click
 * when clickReportAll), and its exposure when enableExposure. A null view reports nothing.
 */
@JvmOverloads
fun View?.reportElement(
    elementId: String,
    clickReportAll: Boolean = true,
    enableExposure: Boolean = true,
    block: ((ElementReporter.ElementReporterBuilder) -> Unit)? = null
) = reportExposureFull(elementId, clickReportAll, enableExposure, block)

/**
 * With the defaults, every click is reported and exposure is off. For example, reportElement
 * passes true and true, and reportExposure passes false and true.
 */
fun View?.reportExposureFull(
    elementId: String, clickReportAll: Boolean = true, enableExposure: Boolean = false,
    block: ((ElementReporter.ElementReporterBuilder) -> Unit)? = null
) {
    // A null receiver returns before any builder is created, so nothing is reported.
    if (this == null) return
    // The block runs after the id and flags are set, so it can change them before report() sends
    // the configuration.
    ElementReporter.ElementReporterBuilder()
        .setElementWithId(this, elementId)
        .setClickReportAll(clickReportAll)
        .setEnableExposure(enableExposure)
        .also { block?.invoke(it) }
        .report()
}

/**
 * 浮层场景
 */
@JvmOverloads
fun DialogFragment?.reportDialogExposure(eid: String, isImmediately: Boolean, block: ((ElementReporter.ElementReporterBuilder) -> Unit)? = null) {
    // If the dialog, its window or its decor view is null, this does nothing. Otherwise the decor
    // view is the registered element.
    this?.dialog?.window?.decorView?.reportExposureOnce(eid, isImmediately, block)
}

/**
 * 页面场景点击上报
 */
@JvmOverloads
fun Activity?.reportActivityClick(pageId: String, channelId: String, block: ((PageReport.PageReportBuilder) -> Unit)? = null) = reportClick(this, pageId, channelId, block)

@JvmOverloads
fun View?.reportViewClick(pageId: String, channelId: String, block: ((PageReport.PageReportBuilder) -> Unit)? = null) = reportClick(this, pageId, channelId, block)

/**
 * Element click: marks the view with the element id, clicks reported, no exposure.
 */
fun View?.reportViewClick(elementId: String, block: ((ElementReporter.ElementReporterBuilder) -> Unit)? = null) =
    reportExposureFull(elementId, block = block)

/**
 * Non-extension form of the element-click helper, for callers that pass the view as an argument.
 */
fun reportViewClick(view: View?, elementId: String) = view.reportViewClick(elementId)

@JvmOverloads
fun Fragment?.reportFragmentClick(pageId: String, channelId: String, block: ((PageReport.PageReportBuilder) -> Unit)? = null) = reportClick(this?.view, pageId, channelId, block)

fun reportClick(contextOrView: Any?, pageId: String, channelId: String, block: ((PageReport.PageReportBuilder) -> Unit)?) {
    // The block runs before chl_id is added. reportNow sends the page report straight away instead
    // of on a later event.
    PageReport.PageReportBuilder().setPage(contextOrView, pageId).also { block?.invoke(it) }.addParam("chl_id", channelId).reportNow()
}

fun View?.bindViewReport(bindParent: View?) {
    if (this == null) return
    // Page linking is enabled before the logic parent is set. clearViewReport undoes the two steps
    // in reverse order.
    ElementReporter.setPageLinkEnabled(this, true)
    ElementReporter.setLogicParent(this, bindParent)
}

@JvmName("bindViewReportOf")
fun bindViewReport(view: View?, bindParent: View?) = view.bindViewReport(bindParent)

fun View?.clearViewReport() {
    if (this == null) return
    ElementReporter.setLogicParent(this, null)
    ElementReporter.setPageLinkEnabled(this, false)
}

fun View?.resetViewReport() {
    if (this == null) return
    ElementReporter.resetParams(this)
}

fun View?.reportEvent(eventName: String, properties: Map<String?, Any?>? = null) {
    if (this == null) return
    ElementReporter.reportVirtualElement(this, eventName, properties)
}

private fun ElementParamsSource?.reportElementParams(callback: ElementParamsCallback) {
    // Params are copied into a new map on the thread that runs this. A null source gives null
    // params and enabled false.
    val params = this?.reportParams?.toMutableMap()
    val enabled = this?.isReportEnabled ?: false
    // The callback is handed to AppUtil.runOnMainThread rather than called on the worker thread.
    AppUtil.runOnMainThread { invokeCallback(callback, params, enabled) }
}

fun ElementParamsSource?.reportElementParamsAsync(callback: ElementParamsCallback) {
    if (this == null) {
        invokeCallback(callback, null, false)
    }
    Runnable { this.reportElementParams(callback) }.let {
        NamedPriorityTask.of("GetElementParams", it).apply {
            // When isAsync passes isNotFalse, the task goes to the background pool. Otherwise
            // run() executes it at once on the calling thread.
            if ((this@reportElementParamsAsync?.isAsync).isNotFalse()) {
                TaskDispatcher.postToBackgroundPool(this)
            } else {
                this.run()
            }
        }
    }
}

private fun invokeCallback(callback: ElementParamsCallback, params: Map<String, Any?>?, enabled: Boolean) = callback.invoke(params, enabled)

/**
 * Marks the view as a reported element under elementId, with no click or exposure reporting of its own.
 */
fun View?.setElementId(elementId: String) {
    if (this == null) return
    // Only the element id is set; no ElementReporter builder is used, so no click or exposure
    // flags are configured.
    com.tencent.qqlive.module.videoreport.VideoReport.setElementId(this, elementId)
}
