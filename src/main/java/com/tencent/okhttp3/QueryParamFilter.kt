/*
 * Rebuilds a URL with its query parameters sorted by key and with registered excepted keys
 * dropped. The builder comes from the optional UriBuilderProvider, or from the parsed Uri itself
 * when none is set or it returns null. Excepted keys and the provider live in this singleton and
 * affect every later get call. Any exception returns the input URL unchanged.
 */
package com.tencent.okhttp3

import android.net.Uri

object QueryParamFilter {

    private var uriBuilder: UriBuilderProvider? = null

    private val exceptKeyList = ArrayList<String>()

    fun addExceptKey(key: String) = apply {
        exceptKeyList.add(key)
    }

    fun get(originUrl: String): String {
        return try {
            val originUri = Uri.parse(originUrl)

            val queryPairs = originUri.parseQuery()
            val builder = uriBuilder?.provideUriBuilder(originUri) ?: originUri.buildUpon()
            builder.clearQuery()

            // sortedWith is stable, so repeated keys keep their original order. For example,
            // ?b=2&a=1&t=9 with t excepted becomes ?a=1&b=2. A key with no value is written as
            // key=.
            queryPairs
                .sortedWith(QueryKeyComparator())
                .forEach {
                    if (!exceptKeyList.contains(it.first)) {
                        builder.appendQueryParameter(it.first, it.second ?: "")
                    }
                }
            builder.build().toString()
        } catch (t: Throwable) {
            originUrl
        }
    }

    private class QueryKeyComparator : Comparator<Pair<String, String?>> {
        override fun compare(o1: Pair<String, String?>?, o2: Pair<String, String?>?): Int {
            return compareValues(o1?.first, o2?.first)
        }
    }

    fun setUriBuilder(uriBuilder: UriBuilderProvider) {
        this.uriBuilder = uriBuilder
    }
}
