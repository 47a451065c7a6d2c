/*
 * Returns the receiver's nested scroll target when it implements NestedScrollTargetProvider, and
 * null otherwise, including for a null receiver.
 */
@file:JvmName("NestedScrollTargetKt")

package com.tencent.news.qndetail.scroll

/**
 * 获取 [ScrollListener] 对象
 */
fun Any?.findNestedScrollTarget(): ScrollListener? {
    return (this as? NestedScrollTargetProvider?)?.getNestedScrollTarget()
}
