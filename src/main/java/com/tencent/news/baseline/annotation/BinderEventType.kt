package com.tencent.news.baseline.annotation

/**
 * Binder 调用方向：OUT 为本进程发往系统服务，IN 为系统服务回调到本进程
 */
enum class BinderEventType {
    IN,
    OUT,
}
