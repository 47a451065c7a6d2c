package com.tencent.news.core

/**
 * The thread the caller runs on.
 */
fun currentThread(): Thread = Thread.currentThread()
