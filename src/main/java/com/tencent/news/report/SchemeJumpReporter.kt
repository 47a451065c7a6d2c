/*
 * Reports scheme jumps and routing failures as analytics events. Router callbacks and the push
 * entry points turn a scheme into a Uri, drop null, empty, opaque and relative ones, and post a
 * named task. That task builds properties from the source, the optional push id, the URI parts and
 * every query parameter prefixed with "pub_", then reports them. Successful jumps are sent through
 * ReportBuilder and errors through BeaconEventBuilder. registerRouteCallback must run before
 * routing for router-driven jumps to be reported.
 */
package com.tencent.news.report

import android.net.Uri
import com.tencent.news.log.LogFacade
import com.tencent.news.qnrouter.RouterCallback
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import com.tencent.news.shortcuts.ShortcutActionReporter
import com.tencent.news.task.NamedPriorityTask
import com.tencent.news.task.TaskDispatcher
import com.tencent.news.utils.lang.PropertiesSafeWrapper
import com.tencent.news.utils.text.UrlUtils

object SchemeJumpReporter {

    /**
     * Assigns the interceptor rather than adding to it, so any callback set earlier on
     * RouterFacade is replaced.
     */
    fun registerRouteCallback() {
        RouterFacade.interceptor = SchemeRouteCallback()
    }

    class SchemeRouteCallback: RouterCallback {
        override fun onRouteResolved(
            uri: Uri?,
            source: String
        ) {
            reportScheme(uri, source)
        }

        override fun onRouteFailed(
            uri: Uri,
            source: String,
            errorCode: Int
        ) {
            reportSchemeError(uri, source, errorCode)
        }

        /**
         * A cancelled route is reported as an ordinary jump with source "newsapp", not through the
         * error path.
         */
        override fun onRouteCancelled(uri: Uri?) {
            reportScheme(uri, "newsapp")
        }
    }

    /**
     * 从推送触发的跳转，需要上报
     * @param scheme 跳转的url
     */
    fun reportPushScheme(scheme: String, pushId: String) {
        // A scheme string that cannot be parsed is dropped silently, with no report and no log.
        val uri = UrlUtils.parseUriOrNull(scheme) ?: return
        postReportTask(uri, "push", pushId)
    }

    /**
     * 从推送触发的跳转，需要上报错误
     * @param scheme 跳转的url
     */
    fun reportPushSchemeError(scheme: String, pushId: String, errorCode: Int) {
        val uri = UrlUtils.parseUriOrNull(scheme) ?: return
        postReportErrorTask(uri, "push", pushId, errorCode)
    }

    /**
     * 跳转触达时，回调此方法上报
     * @param uri 跳转的url
     * @param from 跳转来源
     */
    fun reportScheme(uri: Uri?, from: String) {
        if (uri == null) return
        if (uri == Uri.EMPTY) return
        postReportTask(uri, from)
    }

    /**
     * 跳转发生错误时，回调此方法上报
     * @param uri scheme的Uri
     * @param from 跳转来源
     */
    fun reportSchemeError(uri: Uri?, from: String, errorCode: Int) {
        if (uri == null) return
        if (uri == Uri.EMPTY) return
        // The pushId passed here is a non-null empty string, so buildProperties still writes a
        // pub_pushid entry for router errors.
        postReportErrorTask(uri, from, "", errorCode)
    }

    private fun reportJump(uri: Uri, from: String, pushId: String?) {
        val properties = buildProperties(uri, from, pushId)
        // Successful jumps go through ReportBuilder while errors use BeaconEventBuilder.
        ReportBuilder("schemeRoute")
            .withProperties(properties)
            .report()
        LogFacade.warnMessage(
            "SchemeJumpReporter",
            "Scheme Jump Reported. URI: $uri From: $from PushId: $pushId"
        )
    }

    private fun reportJumpError(uri: Uri, from: String, pushId: String?, errorCode: Int?) {
        val properties = buildProperties(uri, from, pushId)
        // A null code leaves errorCode out of the event. Every shown caller passes an Int, so the
        // entry is written on those paths.
        if (errorCode != null) {
            properties.setProperty("errorCode", errorCode.toString())
        }
        BeaconEventBuilder("schemeRouteError")
            .withProperties(properties)
            .report()
        LogFacade.warnMessage(
            "SchemeJumpReporter",
            "Scheme Jump Reported. URI: $uri From: $from PushId: $pushId errorCode: $errorCode"
        )
    }

    private fun postReportTask(uri: Uri, from: String, pushId: String? = null) {
        // Opaque URIs such as "mailto:a@b" and relative ones such as "news/detail" are skipped.
        // Nothing is reported or logged for them.
        if (uri.isOpaque || uri.isRelative) {
            return
        }
        // Reporting is deferred to a task, so nothing is sent or logged until the dispatcher runs
        // it.
        TaskDispatcher.postToUiPool(ReportSchemeTask(uri, from, pushId))
    }

    private fun postReportErrorTask(
        uri: Uri,
        from: String,
        pushId: String?,
        errorCode: Int?
    ) {
        // Applies the same opaque and relative filter as postReportTask, so errors on such URIs
        // are never reported.
        if (uri.isOpaque || uri.isRelative) {
            return
        }
        TaskDispatcher.postToUiPool(ReportSchemeErrorTask(uri, from, pushId, errorCode))
    }

    private fun buildProperties(
        uri: Uri,
        from: String,
        pushId: String?
    ): PropertiesSafeWrapper {
        return PropertiesSafeWrapper().apply {
            setProperty("pub_sfrom", from)
            if (pushId != null) {
                setProperty("pub_pushid", pushId)
            }
            addUriProperties(uri, this)
            addQueryProperties(uri, this)
        }
    }

    private fun addUriProperties(uri: Uri, properties: PropertiesSafeWrapper) {
        properties.setProperty("pub_url", uri.toString())
        val scheme = uri.scheme
        if (scheme != null) {
            properties.setProperty("pub_scheme", scheme)
        }
        val host = uri.host
        if (host != null) {
            properties.setProperty("pub_host", host)
        }
        val path = uri.path
        if (path != null) {
            properties.setProperty("pub_path", path)
        }
    }

    private fun addQueryProperties(uri: Uri, properties: PropertiesSafeWrapper) {
        val names = uri.queryParameterNames ?: return
        for (name in names) {
            // getQueryParameter returns the first decoded value, so for "?id=1&id=2" only pub_id=1
            // is recorded.
            val value = uri.getQueryParameter(name) ?: continue
            properties.setProperty(withPubPrefix(name), value)
        }
    }

    private fun withPubPrefix(name: String) = "pub_$name"

    class ReportSchemeTask(
        private val uri: Uri,
        private val from: String,
        private val pushId: String?
    ) : NamedPriorityTask("SchemeJumpReporter") {
        override fun run() {
            reportJump(uri, from, pushId)
            // Only successful jumps are forwarded to ShortcutActionReporter. ReportSchemeErrorTask
            // does not call it.
            ShortcutActionReporter.reportAction(uri)
        }
    }

    class ReportSchemeErrorTask(
        private val uri: Uri,
        private val from: String,
        private val pushId: String?,
        private val errorCode: Int?
    ) : NamedPriorityTask("SchemeJumpReporter") {
        override fun run() {
            reportJumpError(uri, from, pushId, errorCode)
        }
    }
}
