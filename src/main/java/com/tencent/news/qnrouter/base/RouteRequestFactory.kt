/*
 * Builds ComponentRequests from an Intent or a Uri and attaches interceptors found by looking up
 * parts of the uri. Both entry points go through build4, which sets the original intent, then
 * appends one chain interceptor from InterceptorFactoryRegistry and a list of interceptors
 * registered with DefaultRouterComponent. Each lookup walks SOURCES in order and keeps the first
 * result that is not null.
 */
package com.tencent.news.qnrouter.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.tencent.news.chain.Interceptor2
import com.tencent.news.qnrouter.component.DefaultRouterComponent
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.component.request.InterceptorFactoryRegistry

object RouteRequestFactory {

    // lookup order: path, host, scheme, system action query parameter, whole uri
    @JvmField
    val SOURCES = intArrayOf(1, 2, 3, 4, 5)

    @JvmStatic
    fun fromIntent(context: Context, intent: Intent, from: String?): ComponentRequest {
        var uri: Uri?
        val action = intent.action
        uri = intent.data
        if (uri == null) {
            uri = if (TextUtils.isEmpty(action)) Uri.EMPTY else Uri.parse(action)
        } else if (!TextUtils.isEmpty(action)) {
            // keep the intent action as a query parameter of the uri
            uri = uri.buildUpon()
                .appendQueryParameter("_system_action_", action)
                .build()
        }
        return build4(context, uri, intent, from)
    }

    @JvmStatic
    fun fromUri(context: Context, uri: Uri): ComponentRequest {
        // The from value is read from the uri's from query parameter, and no original intent is
        // attached.
        return build4(context, uri, null, uri.getQueryParameter("from"))
    }

    fun build4(context: Context, uri: Uri, intent: Intent?, from: String?): ComponentRequest {
        return ComponentRequest(context, uri, from)
            .setOriginIntent(intent)
            .also { request ->
                findInterceptor(uri)?.let(request::appendInterceptor)
                findInterceptors(uri)?.let(request::appendInterceptors)
            }
    }

    fun findInterceptor(uri: Uri): Interceptor2<Intent?>? {
        var interceptor: Interceptor2<Intent?>? = null
        var i = 0
        while (interceptor == null && i < SOURCES.size) {
            var name: String? = null
            // i advances before the match, so the loop ends after all five sources even when
            // nothing is found, and the result is then null.
            when (SOURCES[i++]) {
                1 -> name = uri.path
                2 -> name = uri.host
                3 -> name = uri.scheme
                4 -> name = uri.getQueryParameter("_system_action_")
                5 -> name = uri.toString()
                else -> {
                }
            }
            if (!name.isNullOrEmpty()) {
                interceptor = InterceptorFactoryRegistry.createChain(name)
            }
        }
        return interceptor
    }

    /**
     * Mirrors findInterceptor but reads registered interceptor lists; any non-null list ends the
     * search, even an empty one.
     */
    fun findInterceptors(uri: Uri): List<Interceptor2<*>?>? {
        var interceptors: List<Interceptor2<*>?>? = null
        var i = 0
        while (interceptors == null && i < SOURCES.size) {
            var name: String? = null
            when (SOURCES[i++]) {
                1 -> name = uri.path
                2 -> name = uri.host
                3 -> name = uri.scheme
                4 -> name = uri.getQueryParameter("_system_action_")
                5 -> name = uri.toString()
                else -> {
                }
            }
            if (!name.isNullOrEmpty()) {
                interceptors = DefaultRouterComponent.getInterceptors(name)
            }
        }
        return interceptors
    }
}
