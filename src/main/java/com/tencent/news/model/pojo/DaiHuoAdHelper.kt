/*
 * Turns product placeholders in an article into ad items. initData checks the content for DAIHUO_
 * and MOBH5JUMPBUTTON_ markers, caches the article id and card channel fields, then adds an item
 * under a MOBH5JUMPBUTTON_ key for each DAIHUO_ key in items. insertTag later rewrites the body
 * text with the same renaming. The singleton keeps its flags and parameters between calls, so each
 * article must go through initData before insertTag or buildDaiHuoUrl.
 */
package com.tencent.news.model.pojo

import android.text.TextUtils
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.putSafely
import com.tencent.news.model.GsonProvider
import org.json.JSONException
import org.json.JSONObject

object DaiHuoAdHelper {

    const val DAIHUO_REG = "DAIHUO_"
    const val MOBH5JUMPBUTTON_REG = "MOBH5JUMPBUTTON_"
    const val TAG = "DaiHuoAdHelper"


    private var daiHuoBaseUrl: String = "https://h5.ads.example/static/web/websites/tncell/cp_product/index.html?" //带货链接基础地址，可通过 setDaiHuoBaseUrl 修改
    private val articleParams: HashMap<String, String> = HashMap() //文章相关参数

    private var hasDaiHuo = false //正文中是否存在 DAIHUO_ 占位符
    private var hasJumpButton = false //正文中是否存在 MOBH5JUMPBUTTON_ 占位符

    @JvmField
    var daiHuoEnabled = true   //当前配置是否允许展示带货卡片


    /**
     *  设置带货基础跳转链接
     */
    fun setDaiHuoBaseUrl(url: String) {
        daiHuoBaseUrl = url
    }

    fun setEnableDaiHuo(enable: Boolean) {
        daiHuoEnabled = enable
    }


    @Throws(JSONException::class)
    fun initData(newJson: JSONObject?, items: JSONObject?) {
        // When disabled, the flags and parameters from the previous article are left untouched.
        if (!daiHuoEnabled) return

        // Order matters: the next two calls return early unless this step has just set hasDaiHuo.
        detectDaiHuoMarkers(newJson)
        cacheArticleParams(newJson)
        insertDaiHuoItems(items)
    }

    /**
     * 为 DAIHUO_ 开头的 key 生成带货 item，并以 MOBH5JUMPBUTTON_ 开头的 key 写回 items
     * 新闻详情页需要支持将DAIHUO_ 修改成 MOBH5JUMPBUTTON_
     */
    @Throws(JSONException::class)
    private fun insertDaiHuoItems(items: JSONObject?) {
        if (items == null || !hasDaiHuo) return
        // Keys come from a copy because new keys are put into items inside the loop, which would
        // otherwise change the map under its own iterator.
        val itemsTemp = JSONObject(items.toString())
        val keys = itemsTemp.keys()
        val regex = "DAIHUO_\\d".toRegex()
        // Counts up once per DAIHUO_ key in key order; the number is used only when the content
        // already has jump buttons.
        var index = DEFAULT_AVOID_COUNT //记录占位符位置数字
        while (keys.hasNext()) {
            val key = keys.next() as String
            if (key.contains(DAIHUO_REG)) {
                val keyIndex = index++
                try {
                    val daiHuoJsonObj = items.optJSONObject(key)
                    if (daiHuoJsonObj != null) {
                        val daiHuo = GsonProvider.getGsonInstance().fromJson(daiHuoJsonObj.toString(), DaiHuo::class.java)
                        // The item id is "ad_" plus the product id, and its link is built from the
                        // cached article parameters.
                        val item = Item("ad_" + daiHuo.product_id)
                        item.articletype = "225"
                        item.htmlUrl = buildDaiHuoUrl(daiHuo.product_id)
                        item.forceNotCached = "1"
                        // buildDaiHuoUrl gives null when disabled or when the base url is empty,
                        // and then nothing is written for this key.
                        if (!TextUtils.isEmpty(item.htmlUrl)) {
                            var newKey = key
                            // With jump buttons present, the first key "DAIHUO_3" becomes
                            // "MOBH5JUMPBUTTON_100"; without them it becomes "MOBH5JUMPBUTTON_3".
                            if (hasJumpButton) {
                                newKey = regex.replace(newKey, MOBH5JUMPBUTTON_REG + keyIndex)
                            } else {
                                newKey = newKey.replace(DAIHUO_REG, MOBH5JUMPBUTTON_REG)
                            }
                            // The DAIHUO_ key stays in items, and the new key is added next to it.
                            items.putSafely(newKey, ItemClassifier.toJsonObject(item))
                        }
                    }
                } catch (ignore: Exception) {
                }
            }
        }
    }

    /**
     * 构建带货跳转链接
     */
    fun buildDaiHuoUrl(productId: String): String? {
        if (!hasDaiHuo) return null
        if (!daiHuoEnabled || daiHuoBaseUrl.isEmpty()) return null
        hasDaiHuo = true
        // With params {articleId=a1, cpId=c}, the result is the base url plus
        // "articleId=a1&cpId=c&productId=p", in HashMap order; with no params it is the base url
        // plus "&productId=p".
        val sb = StringBuilder(daiHuoBaseUrl)
        var i = 0;
        //@formatter:off
        for ((key, value) in articleParams) {
            i++
            sb.append(key).append("=").append(value)
            //当前不是最后一个，则手动拼接 & 符号
            if (i < articleParams.size) {
                sb.append("&")
            }
        }
        //@formatter:on
        sb.append("&productId=$productId")
        return sb.toString()
    }

    /**
     * 存储 daihuo 需要的文章参数
     * @param newJson 详情接口json
     */
    fun cacheArticleParams(newJson: JSONObject?) {
        if (newJson == null) return
        // Parameters are replaced only when the article has markers; otherwise the old values
        // stay, but buildDaiHuoUrl will not use them.
        if (hasDaiHuo) {
            articleParams.clear()
            articleParams[ARTICLE_ID] = newJson.optString("id", "")
            //@formatter:off
            newJson.optJSONObject("card")?.let { cardJson ->
                articleParams[CP_NAME] = cardJson.optString("chlname")
                articleParams[CP_ID] = cardJson.optString("chlid")
            }
            //@formatter:on
        }
    }

    const val ARTICLE_ID = "articleId"
    const val CP_NAME = "cpName"
    const val CP_ID = "cpId"


    const val DEFAULT_AVOID_COUNT = 100
    /**
     * 检查 content中是否存在 DAIHUO_
     */
    private fun detectDaiHuoMarkers(newJson: JSONObject?) {
        if (newJson == null) return
        // Without a content key, both flags keep the values from the previous article.
        if (!newJson.has("content")) return

        val context = newJson.optString("content", "")
        hasDaiHuo = context.contains(DAIHUO_REG)
        hasJumpButton = context.contains(MOBH5JUMPBUTTON_REG)
    }

    /**
     * 将正文中的 DAIHUO_ 占位符替换为 MOBH5JUMPBUTTON_
     * 正文已含 MOBH5JUMPBUTTON_ 时，DAIHUO_N 改为从 100 起编号，避免冲突
     */
    fun insertTag(detail: SimpleNewsDetail) {
        if (!hasDaiHuo || !daiHuoEnabled) return
        var content = detail.text ?: return
        if (content.isEmpty()) return

        if (hasJumpButton) {
            // For example, "DAIHUO_1 … DAIHUO_2" becomes "MOBH5JUMPBUTTON_100 …
            // MOBH5JUMPBUTTON_101", counted the same way as the keys in insertDaiHuoItems.
            val result = "DAIHUO_\\d".toRegex().findAll(content)
            var start = DEFAULT_AVOID_COUNT
            result.iterator().forEach { matcher ->
                if (content.contains(matcher.value)) content = content.replace(matcher.value, MOBH5JUMPBUTTON_REG + start++)
            }
        }
        // Any DAIHUO_ prefix that is left is renamed here and keeps its own number, which covers
        // every placeholder when there is no jump button.
        detail.text = content.replace(DAIHUO_REG, MOBH5JUMPBUTTON_REG)
    }

}
