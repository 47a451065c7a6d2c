/*
 * Turns a SearchRollingWords response into DoubleSearchWord entries for the rolling search box.
 * buildGuessWords drops entries with blank words, and drops a leading word equal to
 * RollingSearchWordHolder's current word. When queryWordsStyle is 2 it pairs the words two by two;
 * otherwise it makes one entry per word, optionally with a neighbouring former word. Two nullable
 * extensions read an entry's word or scheme, falling back to an empty string.
 */
package com.tencent.news.utilshelper

import com.tencent.news.ui.search.guide.DoubleSearchWord
import com.tencent.news.ui.search.guide.SearchFixedRollingWord
import com.tencent.news.ui.search.guide.SearchRollingWords
import com.tencent.news.utils.LogUtils

object SearchRollingWordConverter {

    fun SearchRollingWords.buildGuessWords(): MutableList<DoubleSearchWord> {
        if (null == this.alternate) {
            return arrayListOf()
        }
        val queryWordsStyle = this.queryWordsStyle
        val datas = arrayListOf<DoubleSearchWord>()

        // Works on a new mutable list, so the removals below do not touch the response's own list.
        val alternate: MutableList<SearchFixedRollingWord> = this.alternate.toMutableList()
        // 去除空数据
        val iterator = alternate.iterator()
        while (iterator.hasNext()) {
            val word = iterator.next()
            if (word?.word.isNullOrBlank()) {
                iterator.remove()
            }
        }

        // 去除和当前滚动词重复的首条数据
        alternate.getOrNull(0)?.let {
            if (RollingSearchWordHolder.getCurrentWord() == it.word) {
                alternate.removeAt(0)
            }
        }

        // 过滤后没有词了，返回空列表
        if (alternate.isEmpty()) {
            return arrayListOf()
        }

        if (queryWordsStyle == 2) {
            if (alternate.size % 2 == 0) {
                // 双列搜索词
                alternate.buildPairedWords(datas)
            } else {
                // An odd count drops the last word so the pairs line up: five words give two
                // pairs. A single word leaves none, so the result is empty.
                alternate.remove(alternate.last())
                if (alternate.isNotEmpty()) {
                    alternate.buildPairedWords(datas)
                } else {
                    // 双列搜索词，只下发了一个词
                    LogUtils.logWarn("getHotWordsPair", "双列搜索词，只下发了一个词")
                    return arrayListOf()
                }
            }
        } else {
            buildGuessWordsWithAlternate(this.isNegativeScreenAddGuessWord == 1, alternate, datas)
        }
        return datas
    }

    private fun List<SearchFixedRollingWord>.buildPairedWords(datas: MutableList<DoubleSearchWord>) {
        // The size must be even, because this[i + 1] is read at each step. Each pair takes the
        // first word's trace id and gets no scheme.
        for (i in 0 until this.size step 2) {
            val pairItem = DoubleSearchWord()
            pairItem.firstWord = this[i].word
            pairItem.firstWordQueryFrom = this[i].from
            pairItem.secondWord = this[i + 1].word
            pairItem.secondWordQueryFrom = this[i + 1].from
            pairItem.traceId = this[i].traceId
            datas.add(pairItem)
        }
    }

    private fun buildGuessWordsWithAlternate(
        isNegativeScreenAddGuessWord: Boolean,
        alternate: List<SearchFixedRollingWord>,
        datas: MutableList<DoubleSearchWord>
    ) {
        for (i in alternate.indices) {
            val pair = DoubleSearchWord()
            pair.firstWord = alternate[i].word
            pair.firstWordQueryFrom = alternate[i].from
            pair.scheme = alternate[i].jumpScheme
            pair.traceId = alternate[i].traceId

            // Each word gets its previous word as its former word, and the first word gets the
            // second; for example, [a, b, c] gives formers b, a, b.
            if (isNegativeScreenAddGuessWord && alternate.size > 1) {
                if (i == 0) {
                    pair.formerWord = alternate[i + 1].word
                    pair.formerWordQueryFrom = alternate[i + 1].from
                } else {
                    pair.formerWord = alternate[i - 1].word
                    pair.formerWordQueryFrom = alternate[i - 1].from
                }
            }

            datas.add(pair)
        }
    }

    fun DoubleSearchWord?.getWordOrEmpty(): String {
        return this?.firstWord ?: ""
    }

    fun DoubleSearchWord?.getJumpSchemeOrEmpty(): String {
        return this?.scheme ?: ""
    }
}
