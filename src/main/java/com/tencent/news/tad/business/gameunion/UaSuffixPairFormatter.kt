/*
 * Turns a pair into "first/second" text, so ("ver", 7) gives "ver/7".
 */
package com.tencent.news.tad.business.gameunion

internal object UaSuffixPairFormatter : (Pair<String, *>) -> CharSequence {
    override fun invoke(pair: Pair<String, *>): CharSequence = "${pair.first}/${pair.second}"
}
