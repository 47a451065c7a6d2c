package com.tencent.news.utils.text

import android.net.Uri

/**
 * 兼容已有的UrlUtils方法的扩展方法，有涉及模块的也放进来。
 */
object UrlUtils2 {
    /**
     * 修改/添加参数，不存在则添加， 存在则替换
     *
     * @param url        原始url
     * @param key        要修改的参数名
     * @param newValue   要修改后的新值
     * @return           返回修个后的url
     */
    @JvmStatic
    fun replaceParam(url: String, key: String?, newValue: String?): String {
        return url.appendQueryParam(key, newValue)
    }

    /**
     * 添加参数，不存在则添加， 存在则替换
     *
     * @param url        原始url
     * @param map        需要添加的参数和值
     * @return           返回修个后的url
     */
    @JvmStatic
    fun appendParams(url: String, map: Map<String, String>?): String {
        return url.appendQueryParams(map)
    }

    /**
     * 去掉URL中由scheme、host和path组成的部分
     */
    @JvmStatic
    fun removeScheme(url: String): String {
        return url.replace(getBaseUrl(url), "")
    }

    /**
     * 取URL中scheme、host和path组成的部分，解析失败返回空字符串
     */
    @JvmStatic
    fun getBaseUrl(url: String): String {
        return runCatching {
            val uri = Uri.parse(url)
            "${uri.scheme}://${uri.host}${uri.path}"
        }.getOrDefault("")
    }

    /**
     * 获取scheme, 返回空表示无scheme
     * 当字符串不满足URI规范时会返回空字符串，不会抛出异常
     */
    @JvmStatic
    fun getScheme(url: String): String {
        // Returns "" for both an unparsable url and a url with no scheme.
        return parseUri(url)?.scheme.orEmpty()
    }

    /**
     * 解析url，失败时返回null
     */
    @JvmStatic
    fun parseUri(url: String): Uri? {
        return UrlUtils.parseUriOrNull(url)
    }
}
