package com.tencent.news.forceupdate

import com.tencent.news.model.pojo.NewsVersion

/**
 * An update source: it picks the download address, starts the download and switches to install
 * once the package is complete.
 */
interface UpdateHandler {
    /**
     * 解析下载地址
     *
     * @param url String?
     * @return String?
     */
    fun resolveUrl(url: String?): String?

    /**
     * 启动下载
     *
     * @param version NewsVersion
     */
    fun startDownload(version: NewsVersion)

    /**
     * 检查状态，如果已下载完成就切换为待安装状态
     *
     * @param version NewsVersion?
     */
    fun installIfReady(version: NewsVersion?)
}
