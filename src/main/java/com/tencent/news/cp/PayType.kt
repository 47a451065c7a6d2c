package com.tencent.news.cp

/**
 * Why a feed article is unlocked for the reader: the paid column it belongs to, or the author's
 * (cp) premium membership.
 */
enum class PayType {
    COLUMN,
    CP_VIP,
}
