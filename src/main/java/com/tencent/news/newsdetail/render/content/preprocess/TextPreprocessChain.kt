/*
 * Runs the TTS highlight step and then the directory link step over the article html. It returns
 * the final text with one combined data map, which is never null even when every step returns
 * none.
 */
package com.tencent.news.newsdetail.render.content.preprocess

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.DetailRenderHost

class TextPreprocessChain(
    var item: Item,
    var detail: SimpleNewsDetail,
    var renderSession: DetailRenderHost
) : TextPreprocessor {

    // Each preprocessor works on the previous one's text; their data maps are merged.
    override fun process(text: String): TextPreprocessor.Result {
        val textData = mutableMapOf<String, Any>()
        var resultText = text
        preprocessors.forEach {
            val (text, data) = it.process(resultText)
            resultText = text
            // putAll lets a later step overwrite a key set by an earlier one.
            if (data != null) textData.putAll(data)
        }

        return TextPreprocessor.Result(resultText, textData)
    }

    /**
     * This is a getter, so each access builds fresh preprocessors from the current item and
     * detail.
     */
    val preprocessors: List<TextPreprocessor> get() = listOf(
        TtsHighlightPreprocessor(item, detail),
        DirectoryLinkPreprocessor(item, detail)
    )


}
