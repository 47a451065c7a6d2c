package com.tencent.news.qnrouter

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import com.tencent.news.articleprovider.api.IRoutableItem
import com.tencent.news.qnrouter.component.request.ComponentRequest

/**
 * Static entry points that build a route request (a url, a uri, an item or a plug-in page); the
 * request is resolved to its target when it is started.
 */
object QNRouter {

    @JvmStatic
    fun build(context: Context, url: String?): ComponentRequest = RouterFacade.build(context, url)

    @JvmStatic
    fun build(context: Context, url: String?, channel: String?): ComponentRequest = RouterFacade.build(context, url, channel)

    @JvmStatic
    fun build(fragment: Fragment, url: String?): ComponentRequest = RouterFacade.build(fragment, url)

    @JvmStatic
    fun buildByUri(context: Context, uri: Uri?): ComponentRequest = RouterFacade.requestFromUri(context, uri)

    @JvmStatic
    fun buildByUrl(context: Context, url: String?): ComponentRequest = RouterFacade.requestFromString(context, url)

    @JvmStatic
    fun buildForItem(context: Context, item: IRoutableItem?, channel: String?): ComponentRequest =
        RouterFacade.requestForItemChannel(context, item, channel)

    @JvmStatic
    fun buildForPlugin(context: Context, url: String, pluginName: String): ComponentRequest =
        RouterFacade.pluginRequest(context, url, pluginName)

    @JvmStatic
    fun requestForFragmentUrl(fragment: Fragment, url: String?): ComponentRequest = RouterFacade.requestForFragmentUrl(fragment, url)

    @JvmStatic
    fun requestFromString(context: Context, url: String?): ComponentRequest = RouterFacade.requestFromString(context, url)

    @JvmStatic
    fun requestFromUrlChannel(context: Context, url: String?, channel: String?): ComponentRequest =
        RouterFacade.requestFromUrlChannel(context, url, channel)
}
