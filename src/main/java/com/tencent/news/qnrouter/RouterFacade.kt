package com.tencent.news.qnrouter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.Fragment
import com.tencent.news.anch.DeviceStateInfo
import com.tencent.news.articleprovider.api.IRoutableItem
import com.tencent.news.chain.ChainCallback
import com.tencent.news.global.AppInfo2
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.adapter.RequestFactory
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.component.request.InterceptorFactoryRegistry
import com.tencent.news.qnrouter.item.ItemPrefetchInterceptor
import com.tencent.news.qnrouter.item.RateLimitInterceptor
import com.tencent.news.qnrouter.item.addItemInterceptors
import com.tencent.news.qnrouter.utils.RouterBundleHelper
import com.tencent.news.utils.text.UrlUtils

object RouterFacade {
    /**
     * Set on the first item route and never reset, so the caller stack is captured at most once
     * per process; not synchronized, so concurrent first routes may both capture it.
     */
    private var stackTraceLogged = false

    /**
     * @param context Context in current Activity.
     * @param channel Channel of current page.
     * @param name Indicate Name of current page.
     * @return [ComponentRequest]
     */
    @JvmStatic
    fun buildRequest(context: Context, channel: String, name: String): ComponentRequest {
        return RequestFactory.createFullNewsRequest(context, channel, name)
    }

    /**
     * Check the url if is a valid url.
     * @param url url str.
     * @return true is valid. not false.
     */
    @JvmStatic
    fun isValidUrl(url: String?): Boolean {
        // Null and empty both count as invalid; any other string is accepted only by its scheme
        // prefix, which is matched case-sensitively.
        return if (url.isNullOrEmpty()) {
            false
        } else {
            (url.startsWith("https://") || url.startsWith("http://") || url.startsWith("qqnews://"))
        }
    }

    /**
     * Generator wxa component request and attach query params in qqnews://
     * @param entry Optional entry query parameter.
     * @param launchType Launch type, only attached when greater than 0.
     * @return [ComponentRequest]
     */
    @JvmStatic
    fun articleWxaRequest(context: Context, id: String, entry: String?, launchType: Int): ComponentRequest {
        // The id is interpolated without encoding, so characters such as '&' or '#' in it change
        // the parsed query.
        val uriBuilder = Uri.parse("qqnews://article_9528?act=wxa&wxaId=$id")
                .buildUpon()
        // An empty entry is still appended as "entry="; only null leaves the parameter out.
        if (entry != null) {
            uriBuilder.appendQueryParameter("entry", entry)
        }
        // Zero and negative launch types are omitted, so the default launch type applies.
        if (launchType > 0) {
            uriBuilder.appendQueryParameter("launchType", launchType.toString())
        }
        return requestFromUri(context, uriBuilder.build())
    }

    /**
     * The request used to open plugin.
     * @param url The destination url.
     * @param pluginName plugin name.
     * @return [ComponentRequest]. The request to open plugin.
     */
    @JvmStatic
    fun pluginRequest(context: Context, url: String, pluginName: String): ComponentRequest {
        // The plugin chain is appended after the URL request is built, so it runs after any
        // interceptors RequestFactory adds; the plugin name travels as the "tn_plugin" extra.
        return requestFromString(context, url)
                .appendInterceptor(InterceptorFactoryRegistry.createChain("plugin_interceptor"))
                .putString("tn_plugin", pluginName)
    }

    /**
     * @param context The Context
     * @param uri URL as android.net.Uri
     * @return ComponentRequest Use to query or new url request
     */
    @Deprecated("缺少频道id", ReplaceWith("带channel的方法"))
    @JvmStatic
    fun requestFromUri(context: Context, uri: Uri?): ComponentRequest {
        // The callback is told about every URI routed here, including null.
        interceptor?.onRouteCancelled(uri)
        return RequestFactory.fromUri(context, uri)
    }

    /**
     * @param context The Context
     * @param uri URL as android.net.Uri
     * @param channel Channel of current page
     * @return ComponentRequest Use to query or new url request
     */
    @JvmStatic
    fun requestWithChannel(context: Context, uri: Uri?, channel: String?): ComponentRequest {
        // A null channel falls back to "news_news_top", matching the other channel-less entry
        // points.
        interceptor?.onRouteCancelled(uri)
        return RequestFactory.fromUri(context, uri)
            .putExtras(Bundle().apply { putString("com.tencent_news_detail_chlid", channel ?: "news_news_top") })
    }

    /**
     * @param context The Context
     * @param uri URL as android.net.Uri
     * @param channel Channel of current page
     * @param schemaFrom Indicate from which of page
     * @return ComponentRequest Use to query or new url request
     */
    @JvmStatic
    fun requestWithChannelAndName(context: Context, uri: Uri?, channel: String, schemaFrom: String?): ComponentRequest {
        // Unlike the sibling methods this notifies onRouteResolved with the channel, and the extra
        // stores schemaFrom rather than channel under the channel key.
        interceptor?.onRouteResolved(uri, channel)
        return RequestFactory.fromUri(context, uri)
            .putExtras(Bundle().apply { putString("com.tencent_news_detail_chlid", schemaFrom ?: "news_news_top") })
    }

    /**
     * Generator new url request with Item entity
     *
     * @param context The Context
     * @param item The Item Entity
     * @return ComponentRequest Use to query or new url request
     */
    @Deprecated("channel不传的话默认是要闻，会导致后续页面频道值不对", ReplaceWith("to(context, item, channel"))
    @JvmStatic
    fun requestForItem(context: Context, item: IRoutableItem?): ComponentRequest {
        // Always routes as the top-news channel, which is why later pages can carry the wrong
        // channel value.
        return buildItemRequest(context, item, "news_news_top", "腾讯新闻", 0)
    }

    /**
     * Generator a new url request withItem entity and specify channel
     *
     * @param context The Context
     * @param item The Item Entity
     * @param channel Channel of current page
     * @return ComponentRequest Use to query or new url request
     */
    @JvmStatic
    fun requestForItemChannel(context: Context, item: IRoutableItem?, channel: String?): ComponentRequest {
        return buildItemRequest(context, item, channel, "腾讯新闻", 0)
    }

    /**
     * Generator a new url request withItem entity and specify channel
     *
     * @param context The Context
     * @param item The Item Entity
     * @param channel Channel of current page
     * @param recommendType Indicate current feed is recommend or not.
     * @return ComponentRequest Use to query or new url request
     */
    @JvmStatic
    fun requestForItemChannelType(context: Context, item: IRoutableItem?, channel: String?, recommendType: Int): ComponentRequest {
        return buildItemRequest(context, item, channel, "腾讯新闻", recommendType)
    }

    /**
     * Encapsulate an entry method so that when Item routing is done here, we can organize relevant interceptors of Item
     *
     * @param context The Context
     * @param item The Item Entity
     * @param channel Channel of current page
     * @param schemaFrom Indicate From which of Page
     * @param recommendType Indicate current feed is recommend or not.
     * @return ComponentRequest Use to query or new url request
     */
    @JvmStatic
    fun buildItemRequest(context: Context, item: IRoutableItem?, channel: String? = "news_news_top", schemaFrom: String = "腾讯新闻", recommendType: Int = 0): ComponentRequest {
        // A null item becomes an empty-URI request rather than failing, so callers can still chain
        // on the result.
        if (item == null) {
            return requestFromUri(context, Uri.EMPTY)
        }

        // Unchecked cast: any IRoutableItem that is not an Item throws ClassCastException here.
        val i = item as Item
        // Both null and empty channels fall back to "news_news_top".
        val bundle = RouterBundleHelper.buildJumpBundle(i, channel.takeIf { !it.isNullOrEmpty() } ?: "news_news_top", false, schemaFrom, recommendType)

        // Runs before the request is built so the stack reflects the first caller of an item
        // route.
        logCallerStackOnce()

        // Interceptor order: prefetch, then rate limiting, then item-specific addons.
        return RequestFactory.fromItem(context, item)
            .putExtras(bundle)
            .appendInterceptor(ItemPrefetchInterceptor(item))
            .appendInterceptor(RateLimitInterceptor())
            .addItemInterceptors(i)
    }

    /**
     * @param context The Context
     * @param url Url str
     * @return ComponentRequest Use to query or new url request
     */
    @Deprecated("缺少频道id", ReplaceWith("带channel的方法"))
    @JvmStatic
    fun requestFromString(context: Context, url: String?): ComponentRequest {
        // Always notifies the callback, unlike requestFromUrl with notify set to false.
        return requestFromUrl(context, url, true)
    }

    /**
     * @param context The Context
     * @param url Url str
     * @param channel Channel of current Page
     * @return ComponentRequest Use to query or new url request
     */
    @JvmStatic
    fun requestFromUrlChannel(context: Context, url: String?, channel: String?): ComponentRequest {
        interceptor?.onRouteCancelled(UrlUtils.parseUriOrNull(url))
        // Empty or null URLs map to Uri.EMPTY instead of parsing.
        return RequestFactory.fromUri(context, if (TextUtils.isEmpty(url)) Uri.EMPTY else Uri.parse(url))
            .putExtras(Bundle().apply { putString("com.tencent_news_detail_chlid", channel ?: "news_news_top") })
    }

    /**
     * @param context The Context
     * @param url Url str
     * @param notify Whether the interceptor is notified of the url
     * @return ComponentRequest Use to query or new url request
     */
    @JvmStatic
    fun requestFromUrl(context: Context, url: String?, notify: Boolean): ComponentRequest {
        // Callers that route silently pass false so the callback sees no URL.
        if (notify) {
            interceptor?.onRouteCancelled(UrlUtils.parseUriOrNull(url))
        }
        return RequestFactory.fromUri(context, if (TextUtils.isEmpty(url)) Uri.EMPTY else Uri.parse(url))
    }

    /**
     * @param fragment The Fragment
     * @param uri URL as android.net.Uri
     * @return ComponentRequest Use to query or new url request
     */
    @JvmStatic
    fun requestForFragment(fragment: Fragment, uri: Uri?): ComponentRequest {
        // A detached fragment has no context, so the application context is used to avoid
        // requireContext throwing.
        val context = if (fragment.context == null) AppInfo2.getApplication() else fragment.requireContext()
        return requestFromUri(context, uri)
                .setHostFragment(fragment)
    }

    /**
     * @param fragment The Fragment
     * @param url String
     * @return ComponentRequest Use to query or new url request
     */
    @JvmStatic
    fun requestForFragmentUrl(fragment: Fragment, url: String?): ComponentRequest {
        return requestForFragment(fragment, if (TextUtils.isEmpty(url)) Uri.EMPTY else Uri.parse(url))
    }

    @JvmStatic
    fun build(context: Context, url: String?): ComponentRequest = requestFromString(context, url)

    @JvmStatic
    fun build(context: Context, url: String?, channel: String?): ComponentRequest = requestFromUrlChannel(context, url, channel)

    @JvmStatic
    fun build(fragment: Fragment, url: String?): ComponentRequest = requestForFragmentUrl(fragment, url)

    @JvmStatic
    fun build(context: Context, item: IRoutableItem?, channel: String?): ComponentRequest = requestForItemChannel(context, item, channel)

    @JvmStatic
    fun build(context: Context, item: IRoutableItem?, channel: String?, recommendType: Int): ComponentRequest =
        requestForItemChannelType(context, item, channel, recommendType)

    @JvmStatic
    fun build(context: Context, item: IRoutableItem?, channel: String?, schemaFrom: String, recommendType: Int): ComponentRequest =
        buildItemRequest(context, item, channel, schemaFrom, recommendType)

    /**
     * Returns the request unchanged.
     */
    @JvmStatic
    fun ensureRequest(request: ComponentRequest) = request

    @JvmStatic
    fun withIntentCallback(request: ComponentRequest, callback: ChainCallback<Intent?>?): ComponentRequest {
        // The callback may be null, which passes null to setResultCallback.
        return request.setResultCallback(callback)
    }


    /**
     * Records once whether the caller stack of the first item route contains performAccessibilityAction
     */
    private fun logCallerStackOnce() {
        // Later item routes skip the stack capture, which is costly.
        if (stackTraceLogged) {
            return
        }
        stackTraceLogged = true
        // The exception is created only to capture the current call stack; it is never thrown.
        val caller = Exception()
        val stackTraceString = Log.getStackTraceString(caller)
        // Debug is enabled only when the first item route came through an accessibility action.
        DeviceStateInfo.debugEnabled = stackTraceString.contains("performAccessibilityAction")
    }

    /**
     * Callback notified of routed URL addresses
     */
    @Volatile
    var interceptor: RouterCallback? = null
}
