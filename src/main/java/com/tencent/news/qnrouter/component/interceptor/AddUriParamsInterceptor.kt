/*
 * For a component request, copies each query parameter of its uri that has a non-empty name and
 * value into the request as a string. It also stores the same pairs, with an underscore added to
 * each key, as the custom "passThroughParams" map. Any other request passes through unchanged, and
 * the chain always continues with the same s.
 */
package com.tencent.news.qnrouter.component.interceptor

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainContext
import com.tencent.news.qnrouter.base.AbstractInterceptor
import com.tencent.news.qnrouter.component.request.ComponentRequest
import java.util.HashMap

/**
 * 将 uri 中的参数写入请求
 */
class AddUriParamsInterceptor : AbstractInterceptor<Intent>() {

    override fun onIntercept(request: ChainContext<Intent>, chain: Chain<Intent>, s: Intent?) {
        if (request is ComponentRequest) {
            val uri = request.uri
            val componentRequest = request
            val uriAllParameters = getUriAllParameters(uri)
            if (uriAllParameters.isNotEmpty()) {
                for ((key, value) in uriAllParameters) {
                    componentRequest.putString(key, value)
                }
            }
            // This map is set even when it is empty, so a component request always carries a
            // "passThroughParams" value after this step.
            componentRequest.putCustom("passThroughParams", getPassThroughParameters(uri))
        }
        // Called on every path, so this interceptor never ends the chain itself.
        chain.next(s)
    }

    companion object {
        /**
         * 需要透传到后续页面业务的参数，为了与原有业务区分，在key前面增加一个下划线
         */
        private fun getPassThroughParameters(uri: Uri?): HashMap<String, String> {
            val hashMap = HashMap<String, String>()
            if (uri == null) return hashMap
            try {
                for (str in uri.queryParameterNames) {
                    val queryParameter = uri.getQueryParameter(str)
                    // Android's getQueryParameter returns the first decoded value of a repeated
                    // name, so only one value per name is kept.
                    if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(queryParameter)) {
                        // For example, "?id=5&from=" yields "_id" to "5", and "from" is dropped
                        // because its value is empty.
                        hashMap["_$str"] = queryParameter!!
                    }
                }
            } catch (e: Exception) {
                // For an opaque uri, queryParameterNames throws; the pairs gathered so far are
                // still returned.
                Log.e("AddUriParamsInterceptor", "getPassThroughParameters: $uri", e)
            }
            return hashMap
        }

        private fun getUriAllParameters(uri: Uri?): Map<String, String> {
            val hashMap = HashMap<String, String>()
            if (uri == null) return hashMap
            try {
                for (str in uri.queryParameterNames) {
                    val queryParameter = uri.getQueryParameter(str)
                    if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(queryParameter)) {
                        hashMap[str] = queryParameter!!
                    }
                }
            } catch (e: Exception) {
                Log.e("AddUriParamsInterceptor", "getUriAllParameters: $uri", e)
            }
            return hashMap
        }
    }
}
