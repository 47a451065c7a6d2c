package com.tencent.news.core.list.trace

/**
 * 数据转换日志
 */
object JsonTrace : TraceLogger("NewsJson")
