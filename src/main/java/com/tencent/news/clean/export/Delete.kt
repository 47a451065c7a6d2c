package com.tencent.news.clean.export

/**
 * 文件删除方式：当前线程同步删除，或交给后台异步删除
 */
enum class Delete {
    SYNC,
    ASYNC,
}
