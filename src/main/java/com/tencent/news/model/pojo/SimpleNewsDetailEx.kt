/*
 * Null-tolerant extension properties on SimpleNewsDetail that read payment flags from the article
 * and its column, combine them into a pay-status code, and build a content key from attr. In the
 * flag getters with a nullable receiver, a null detail gives false, and contentKey gives an empty
 * string.
 */
package com.tencent.news.model.pojo

import com.tencent.news.model.pojo.tag.isColumn

/**
 * 判断文章是否付费
 */

val SimpleNewsDetail?.articleIsNeedPay: Boolean
    get() {
        if (this != null) {
            // Only the exact value 1 counts as needing payment; a null paymentInfo also gives
            // false.
            return paymentInfo?.needPay == 1
        }
        return false
    }

fun SimpleNewsDetail?.getArticlePayStatus(): String {
    // Codes: a column article gives "3" if its column-level payment needs pay, else "2"; any other
    // article gives "1" if paid, else "0".
    return if (this?.tagInfoItem.isColumn()) {
        if (columnArticleIsNeedPay) "3" else "2"
    } else {
        if (articleIsNeedPay) "1" else "0"
    }
}

/**
 * 判断专栏下的文章是否付费
 */
val SimpleNewsDetail?.columnArticleIsNeedPay: Boolean
    get() {
        if (this != null) {
            return paymentColumnInfo?.paymentInfo?.needPay == 1
        }
        return false
    }

/**
 * 判断专栏是否付费
 */
val SimpleNewsDetail?.isColumnPay: Boolean
    get() {
        if (this != null) {
            return paymentColumnInfo?.isColumnPaid == true
        }
        return false
    }

/**
 * 判断付费专栏是否免费阅读
 */
val SimpleNewsDetail?.isFreeToRead: Boolean
    get() {
        if (this != null) {
            return paymentColumnInfo?.paymentInfo?.isFreeToRead == 1
        }
        return false
    }


/**
 * 判断是否为付费文章（文章付费或专栏下的文章付费）
 */
val SimpleNewsDetail.isPayArticle: Boolean
    get() = articleIsNeedPay || columnArticleIsNeedPay


/**
 * 判断当前文章是否付费
 *
 * @return true 当前文章为付费文章
 */
val SimpleNewsDetail?.articleIsPay: Boolean
    get() = this?.isArticleIsPay ?: false

/**
 * 获取内容标识：attr 的各个 key 以 "-" 连接，无 attr 时为空串。
 */
val SimpleNewsDetail?.contentKey: String
    get() {
        // For attr keys "b" and "a" the result is "a-b".
        val keySet: String = if (this == null) {
            ""
        } else {
            // The keys are sorted before joining, so the order is stable; a null
            // attr gives "".
            attr?.map { it.key }?.sorted()?.joinToString("-") ?: ""
        }
        return keySet
    }
