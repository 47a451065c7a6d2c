package com.tencent.news.model

/**
 * The reader's relation to a paid column, as the column bars report it ("is_column_purchased"): not
 * bought, bought, or the column's own author. UNPAID and PAID keep the 0 and 1 that
 * ItemClassifier.getPurchaseRelation reports for list items.
 */
enum class ArticlePaymentStatus(val type: Int) {
    UNPAID(0),
    PAID(1),
    AUTHOR(2)
}
