/*
 * Leaves the article text unchanged and gathers link data from the article's directory. When the
 * directory is enabled, the link of each entry and of each of its sub-entries becomes a key in the
 * result map. Otherwise the map stays empty.
 */
package com.tencent.news.newsdetail.render.content.preprocess

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.model.pojo.contenttab.isEnable
import org.json.JSONObject

class DirectoryLinkPreprocessor(item: Item, detail: SimpleNewsDetail) : TextPreprocessor {

    private val newsDetail = detail

    override fun process(text: String): TextPreprocessor.Result {
        val textData = mutableMapOf<String, Any>()
        newsDetail.content?.directory?.also { directory ->
            if (directory.isEnable()) {
                directory.list?.forEach { targetLink ->
                    putLink(targetLink?.link, targetLink?.link, textData)
                    targetLink?.subList?.forEach { sublink ->
                        putLink(sublink?.link, sublink?.link, textData)
                    }
                }
            }
        }

        return TextPreprocessor.Result(text, textData)
    }

    fun putLink(key: String?, linkId: String?, map: MutableMap<String, Any>) {
        if (key == null || linkId == null) return
        // The link serves as both key and id, so link "a" gives a -> {"link_id": "a"}. Repeated
        // links overwrite with an equal object, and null links are skipped.
        map[key] = JSONObject().apply {
            put("link_id", linkId)
        }
    }

}
