/*
 * Keeps approve counts in memory by item id; the first read seeds an id from the item, and later
 * sets replace it.
 */
package com.tencent.news.qa.usecase

import com.tencent.news.model.pojo.Item

/**
 * 按 item id 缓存点赞数，首次读取时取 item 自带的点赞数
 */
class ApproveUseCase {
    private val approveNums = HashMap<String, Int>()

    fun getApproveNum(item: Item): Int {
        // Once an id is stored, even by setApproveNum, the item's own approve_num is no longer
        // read.
        return approveNums[item.id]
            ?: item.qaInfo.approve_num.also {
                approveNums.put(item.id, it)
            }
    }

    fun setApproveNum(item: Item, approveNum: Int) {
        approveNums.put(item.id, approveNum)
    }
}
