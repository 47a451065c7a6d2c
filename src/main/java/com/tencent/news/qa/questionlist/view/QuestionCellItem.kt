/*
 * Wraps a news Item as a question list cell entry: both of its behaviors are set to low priority,
 * its view type is the question cell layout, and its extras carry the id of the first module item.
 */
package com.tencent.news.qa.questionlist.view

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.questionlist.QuestionListLayouts
import com.tencent.news.utils.lang.CollectionUtils

class QuestionCellItem(item: Item) : NewsListItem(item) {

    init {
        setBehavior(LowPriorityBehavior())
        setSecondaryBehavior(LowPriorityBehavior())
    }

    override fun getExtras(): Map<String, Any>? {
        // A null or empty module list, or a null first element, gives an empty map rather than
        // null.
        if (item.getModuleItemList()?.let { CollectionUtils.safeGet(it, 0) } != null) {
            val map = LinkedHashMap<String, Any>()
            map["answer_id"] = item.getModuleItemList()?.let { CollectionUtils.safeGet(it, 0) }?.id ?: ""
            return map
        }
        return LinkedHashMap()
    }

    override fun getViewType(): Int {
        return QuestionListLayouts.cellLayout
    }
}
