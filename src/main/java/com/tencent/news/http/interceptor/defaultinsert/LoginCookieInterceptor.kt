/*
 * Rewrites cookies on OkHttp requests whose encoded path contains "user/login" or "user/bind".
 * Each Cookie item whose trimmed text starts with "logintype=" gets the value from getLoginType,
 * and every item is ended with ";". The rebuilt string then goes into the "Cookie" query parameter
 * and replaces the Cookie header. All other requests are passed on unchanged.
 */
package com.tencent.news.http.interceptor.defaultinsert

import com.tencent.news.extension.isTrue
import com.tencent.news.oauth.UserInfoManager
import com.tencent.okhttp3.Interceptor
import com.tencent.okhttp3.Request
import com.tencent.okhttp3.Response
import java.io.IOException

/**
 * Description:登录、登录绑定定向
 */
class LoginCookieInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain?): Response? {
        val request = chain?.request()
        val requestPath: String? = request?.url()?.encodedPath()
        // Requests whose path does not match keep this original reference.
        var updateRequest: Request? = request
        if (isLoginOrBindUrl(requestPath)) {
            val cookie = request?.header("Cookie")
            val builder = StringBuilder()
            // An absent or empty header leaves the builder empty, so the URL and header still
            // receive an empty Cookie value.
            if (!cookie.isNullOrEmpty()) {
                // Splitting on ";" keeps the leading space of each item, so "a=1; logintype=2"
                // yields " logintype=2"; the match below ignores that space.
                val cookies = cookie?.split(";")
                cookies?.forEach {
                    var finalCookie = it
                    if (finalCookie.trim().startsWith("logintype=")) {
                        // Only the exact query value "true" counts as phone login.
                        val tmpIsPhone =
                            request?.url()
                                ?.queryParameter("tmpIsPhone") == "true"
                        finalCookie = "logintype=${getLoginType(requestPath, tmpIsPhone)}"
                    }
                    // For example, "a=1; logintype=2" on a login URL with tmpIsPhone=true becomes
                    // "a=1;logintype=6;". Leading spaces remain only on items that are not
                    // replaced.
                    if (!finalCookie.endsWith(";")) {
                        finalCookie += ";"
                    }
                    // 空的 cookie 项不拼接
                    if (finalCookie == ";") {
                        finalCookie = ""
                    }
                    builder.append(finalCookie)
                }
            }
            val tempUrl =
                request?.url()?.newBuilder()?.setQueryParameter("Cookie", builder.toString())?.build()
            // Cookie 同时写入 url 参数和请求头
            updateRequest =
                request?.newBuilder()?.url(tempUrl!!)?.removeHeader("Cookie")
                    ?.addHeader("Cookie", builder.toString())
                    ?.build()
        }
        return chain?.proceed(updateRequest!!)
    }

    /**
     * This is a substring test, so any path containing either fragment anywhere matches.
     */
    fun isLoginOrBindUrl(urlPath: String?): Boolean {
        return urlPath?.contains("user/login").isTrue()
            || urlPath?.contains("user/bind").isTrue()
    }

    /**
     * 登录请求且 tmpIsPhone 为 true 时固定返回 6，否则用默认登录类型。
     */
    fun getLoginType(urlPath: String?, tmpIsPhone: Boolean): Int {
        return if (urlPath?.contains("user/login").isTrue() && tmpIsPhone) {
            6
        } else
            UserInfoManager.getDefaultLoginType()
    }
}
