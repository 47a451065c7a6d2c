package com.tencent.news.ads.report.link.biz.download

import com.tencent.news.ads.report.link.base.LinkEventItem

/**
 * Link events of an ad's app download, from the downloader's start to the install; the common
 * reporter sends each of them at once.
 */
internal object LinkEventDownloadReporter {

    enum class EventId(override val id: Int, override val desc: String?) : LinkEventItem {
        INVOKE_EXPLICIT_DOWNLOADER(4003001, "explicit downloader invoked"),
        DL_START_WITH_PERMISSION(4003002, "download started with permission"),
        DL_START_NO_PERMISSION(4003003, "download started without permission"),
        DOWNLOAD_START(4003004, "download start"),
        DOWNLOAD_FINISH(4003005, "download finish"),
        INSTALL_FINISH(4003006, "install finish"),
        CANCEL_DOWNLOAD_START(4003007, "cancel download start"),
        CANCEL_DOWNLOAD_END(4003008, "cancel download end"),
    }
}
