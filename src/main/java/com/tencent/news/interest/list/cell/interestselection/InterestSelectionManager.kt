/*
 * Puts an in-memory map of Keywords by id in front of InterestSelectionStorage: reads fill the map
 * on a miss, and writes go to both. The folded flag has no in-memory copy, so isCached and
 * setSelected go straight to storage.
 */
package com.tencent.news.interest.list.cell.interestselection

import com.tencent.news.model.pojo.Keywords

/**
 * 缓存了所有的元素
 */
object InterestSelectionManager {
    private val interestSelection: MutableMap<String, Keywords?> by lazy {
        hashMapOf<String, Keywords?>()
    }

    /**
     * 根据[id]得到相应的Keywords，缓存中没有时从InterestSelectionStorage读取
     */
    fun getKeywords(id: String): Keywords? {
        val item = interestSelection[id]
        if (item != null) {
            return item
        }
        // Null results are stored too but still count as misses, so storage is read again on the
        // next call.
        interestSelection[id] = InterestSelectionStorage.getKeywords(id)
        return interestSelection[id]
    }

    /**
     * 存储新增的[keywords]数据
     */
    fun putKeywords(id: String, keywords: Keywords?) {
        interestSelection[id] = keywords
        InterestSelectionStorage.saveKeywords(id, keywords)
    }

    fun isCached(id: String): Boolean {
        return InterestSelectionStorage.isFolded(id)
    }

    fun setSelected(id: String, isSelected: Boolean) {
        InterestSelectionStorage.saveFolded(id, isSelected)
    }
}
