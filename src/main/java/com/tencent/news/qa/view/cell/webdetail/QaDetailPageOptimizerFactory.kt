/*
 * Registers a factory that builds a new answer-item optimizer on each create call, for the article
 * type given in the annotation.
 */
package com.tencent.news.qa.view.cell.webdetail

import com.tencent.news.framework.entry.ItemActionListener
import com.tencent.news.framework.entry.ItemDetailPageOptimizerRegister
import com.tencent.news.framework.entry.OptimizerCreator

@ItemDetailPageOptimizerRegister(articleType = "233")
class QaDetailPageOptimizerFactory : OptimizerCreator {
    override fun create(): ItemActionListener {
        return AnswerItemDetailPageOptimizer()
    }
}
