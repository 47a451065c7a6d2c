/*
 * Holds a parsed list of alternative interests, which counts as valid only when the list is
 * non-empty.
 */
package com.tencent.news.guide.interestselect.data

import com.tencent.news.model.pojo.TNBaseModel

class InterestChannel : TNBaseModel() {

    var data: List<Data>? = null
        private set

    override fun isDataRight(): Boolean = !data.isNullOrEmpty()

    // Every entry is added twice in a row.
    fun getFakeData(): List<Data> {
        val list = ArrayList<Data>()
        // The !! throws if data is null, so callers should check isDataRight first.
        data!!.forEach {
            list.add(it)
            list.add(it)
        }
        return list
    }
}
