package com.tencent.news.newsdetail.resources

/**
 * Why the download of one resource ([NamedItem]) failed, as [ResLogger.onItemError] reports it.
 * No code of the tree raises one yet, so it names no cause.
 */
enum class ResDownloadErrCode
