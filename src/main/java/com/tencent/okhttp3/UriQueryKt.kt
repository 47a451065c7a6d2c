/*
 * Splits a Uri's raw query on '&' and '=' and decodes each key and value, keeping the original
 * order and any duplicate keys.
 */
package com.tencent.okhttp3

import android.net.Uri

/**
 * Splits the query into key/value pairs in their original order; a key without a value gets null.
 */
fun Uri.parseQuery(): List<Pair<String, String?>> {
    val queryPairs: MutableList<Pair<String, String?>> = mutableListOf()
    val query = encodedQuery
    if (query == null) {
        return queryPairs
    }

    var i = 0
    do {
        var idx = query?.indexOf('&', i) ?: 0
        if (idx == -1) {
            idx = query?.length ?: 0
        }

        var eqIdx = query?.indexOf('=', i) ?: 0
        var k: String? = null
        var v: String? = null

        // An '=' counts only if it falls before this pair's '&'. For example, a=1&b&c= yields
        // (a,1), (b,null) and (c,null), because an '=' right before '&' or the end leaves no
        // value.
        if (eqIdx in 0..idx) {
            k = query?.substring(i, eqIdx)
            eqIdx += 1
            if (eqIdx in 0 until idx) {
                v = query?.substring(eqIdx, idx)
            }
        } else {
            k = query?.substring(i, idx)
        }

        if (k != null) {
            queryPairs.add(Uri.decode(k) to v?.let { Uri.decode(it) })
        }
        i = idx + 1
    } while (i < query!!.length)
    return queryPairs
}
