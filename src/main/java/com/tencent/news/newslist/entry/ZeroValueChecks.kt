package com.tencent.news.newslist.entry

// True only for a non-null value equal to zero.
fun isZero(integer: Int?): Boolean {
    // Int? compared with a literal, so null yields false rather than throwing.
    return integer == 0
}
