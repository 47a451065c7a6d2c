/*
 * Turns a pair of strings into "first=second" text, so ("a", "b") gives "a=b".
 */
package com.tencent.news.tad.business.gameunion

internal object ClientGameUidPairFormatter : (Pair<String, String>) -> CharSequence {
    override fun invoke(pair: Pair<String, String>): CharSequence = "${pair.first}=${pair.second}"
}
