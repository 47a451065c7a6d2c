/*
 * Declares a yes-or-no check that decides whether an Item qualifies.
 */
package com.tencent.news.boss

import com.tencent.news.model.pojo.Item

interface BottomTipFilter {
    fun isEligible(item: Item): Boolean
}
