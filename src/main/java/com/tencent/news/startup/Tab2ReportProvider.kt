/*
 * Holds tab2_from, algorithm info and article id for reporting on a fragment, which is passed to
 * WeakHolder. Call initFromBundle first: it copies the session tab2_from and reads the Bundle
 * cached under jump_tab2_data. getParams then returns the three values, or null while tab2_from is
 * still empty.
 */
package com.tencent.news.startup

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.tencent.news.autoreport.api.WeakHolder
import com.tencent.news.global.tools.ObjectCache
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.ItemReportParams

class Tab2ReportProvider(fragment: Fragment) : WeakHolder<Fragment>(fragment) {

    private var tab2From: String = ""

    private var algInfo: String? = null
    private var articleId: String? = null

    override fun getParams(): MutableMap<String, Any?>? {
        return if (tab2From.isNotEmpty()) {
            mutableMapOf("tab2_from" to tab2From, "alg_info" to algInfo, "article_id" to articleId)
        } else {
            null
        }
    }

    fun getTab2From(): String = tab2From

    /**
     * 读取 tab2_from 以及跳转数据中的算法信息
     */
    fun initFromBundle() {
        // 使用全局Session的值
        tab2From = Tab2FromSessionMgr.getPageTab2From()

        // 获取算法信息
        val data = ObjectCache.cache["jump_tab2_data"]
        val b = if (data is Bundle) data else null
        val item = b?.getParcelable<Item?>("com.tencent.news.detail")
        val detailItem = item as? Item?
        val preHandleItem = b?.getParcelable<Item?>("extra_item")?.let { it as? Item } //预处理的article
        val fromPreLoad = b?.getBoolean("from_preload", false) ?: false
        // The detail item is used only when there is no preprocessed extra_item and from_preload
        // is false. Otherwise algInfo and articleId both become null.
        val tag = detailItem?.takeIf { preHandleItem == null && !fromPreLoad }  // 不进行预处理使用未冗余字段
        algInfo = tag?.let {
            ItemReportParams.getAlgInfoJson(it)
        }
        articleId = tag?.id
    }
}
