/*
 * Reads one number from interaction data, falling back to defNum when the data is missing or the
 * value isn't positive.
 */
package com.tencent.news.tad.common.data

// 取交互数据中的数值，不大于 0 时使用默认值
fun AdInteractData?.positiveNum(match: AdInteractData.() -> Int, defNum: Int = 0): Int =
    (this ?: return defNum).run {
        match().run {
            if (this <= 0) defNum else this
        }
    }

/**
 * A null advert or null interactData both yield defNum.
 */
fun IAdvert?.validInteractNum(match: AdInteractData.() -> Int, defNum: Int = 0): Int =
    this?.interactData.positiveNum(match, defNum)
