/*
 * Writes a progress trail for loading one ResSource to the info log, one line per callback. The
 * constructor logs the relative paths and package id. Each callback then builds a message around
 * resourceRelPath, which prints as a list such as [a.js, b.css], and passes it to log. Each method
 * first asks PatchRedirectCenter for a redirector under id 20698; if one is returned, it forwards
 * the call and returns without logging.
 */
package com.tencent.news.newsdetail.resources.log

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.newsdetail.resources.NamedItem
import com.tencent.news.newsdetail.resources.ResDownloadErrCode
import com.tencent.news.newsdetail.resources.ResLogger
import com.tencent.news.newsdetail.resources.ResPathResolver
import com.tencent.news.newsdetail.resources.ResReader
import com.tencent.news.newsdetail.resources.ResSource
import com.tencent.news.utils.LogUtils

public class ResourceLogger(resource: ResSource) : ResLogger {
    private var resource: ResSource = resource

    init {
        val redirector = PatchRedirectCenter.getRedirector(20698, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, resource)
        } else {
            // Runs only when there is no redirector, and logs that the lookup for the paths has
            // begun, with the package id.
            log(("开始查找资源: ${resource.resourceRelPath}," + " 包名为: ${resource.resourcePackageId}"))
        }
    }

    public override fun onPathResolved(path: String) {
        val redirector = PatchRedirectCenter.getRedirector(20698, 13.toShort())
        if (redirector != null) {
            redirector.redirect(13.toShort(), this, path)
            return
        }
        // Logs that the paths were unzipped and where they went; the path comes from the caller,
        // not from resource.
        log(("${resource.resourceRelPath}解压成功, 解压路径: ${path}"))
    }

    public override fun onResourceListReady(list: List<String>) {
        val redirector = PatchRedirectCenter.getRedirector(20698, 16.toShort())
        if (redirector != null) {
            redirector.redirect(16.toShort(), this, list)
            return
        }
        // Logs the whole list as an unknown pseudo-tag; resource is not part of this message.
        log(("未知伪标签${list}"))
    }

    public override fun onLoadStart() {
        val redirector = PatchRedirectCenter.getRedirector(20698, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this)
            return
        }
        // Logs a memory-cache miss for the paths.
        log(("${resource.resourceRelPath}未命中内存缓存"))
    }

    public override fun onLoadSuccess() {
        val redirector = PatchRedirectCenter.getRedirector(20698, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this)
            return
        }
        // Logs a memory-cache hit for the paths.
        log(("${resource.resourceRelPath}命中内存缓存"))
    }

    public override fun onLoadException(exception: Exception) {
        val redirector = PatchRedirectCenter.getRedirector(20698, 14.toShort())
        if (redirector != null) {
            redirector.redirect(14.toShort(), this, exception)
            return
        }
        // Logs an unzip failure with the stack frames joined by contentToString; the exception's
        // message is not included.
        log(("${resource.resourceRelPath}解压失败，" + exception.stackTrace.contentToString()))
    }

    public override fun onItemStart(downloader: NamedItem) {
        val redirector = PatchRedirectCenter.getRedirector(20698, 11.toShort())
        if (redirector != null) {
            redirector.redirect(11.toShort(), this, downloader)
            return
        }
        // Logs a download success, naming the downloader.
        log(("${resource.resourceRelPath}下载成功，下载器为：" + downloader.name))
    }

    public override fun onItemError(downloader: NamedItem, code: ResDownloadErrCode) {
        val redirector = PatchRedirectCenter.getRedirector(20698, 12.toShort())
        if (redirector != null) {
            redirector.redirect(12.toShort(), this, downloader,
                code)
            return
        }
        // Logs a download failure with the downloader's name and the error code's string form.
        log((("${resource.resourceRelPath}下载失败，下载器为：" + downloader.name) + ", 错误码为：" + code))
    }

    public override fun onReaderDone(reader: ResReader, list: List<String>) {
        val redirector = PatchRedirectCenter.getRedirector(20698, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, reader,
                list)
            return
        }
        // Names the reader chosen for the paths; the list argument is not used, so the paths come
        // from resource.
        log(("${resource.resourceRelPath}的策略是：" + reader.name))
    }

    public override fun onLoadCancel() {
        val redirector = PatchRedirectCenter.getRedirector(20698, 10.toShort())
        if (redirector != null) {
            redirector.redirect(10.toShort(), this)
            return
        }
        // Logs that the paths were served from the network.
        log(("${resource.resourceRelPath}命中网络资源"))
    }

    public override fun onRetry() {
        val redirector = PatchRedirectCenter.getRedirector(20698, 15.toShort())
        if (redirector != null) {
            redirector.redirect(15.toShort(), this)
            return
        }
        // Logs that the paths are being read from the built-in dictionary.
        log(("从内置字典中读取${resource.resourceRelPath}"))
    }

    public override fun onCacheHit() {
        val redirector = PatchRedirectCenter.getRedirector(20698, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), this)
            return
        }
        // Logs a disk-cache hit and appends what ResPathResolver.getExistingFiles returns for
        // resource, so each call also calls into ResPathResolver.
        log(("${resource.resourceRelPath}命中磁盘缓存, 文件路径为: " + ResPathResolver.getExistingFiles(resource)))
    }

    public override fun onCacheMiss() {
        val redirector = PatchRedirectCenter.getRedirector(20698, 9.toShort())
        if (redirector != null) {
            redirector.redirect(9.toShort(), this)
            return
        }
        // Logs that the fallback resource was used.
        log(("${resource.resourceRelPath}命中兜底资源"))
    }

    public override fun onFinish() {
        val redirector = PatchRedirectCenter.getRedirector(20698, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this)
            return
        }
        // Logs that the paths were added to the memory cache.
        log(("${resource.resourceRelPath}加入内存缓存"))
    }

    public fun log(message: String) {
        val redirector = PatchRedirectCenter.getRedirector(20698, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, message)
            return
        }
        // Uses the fixed tag ResReadLogger and prefixes the calling thread's name, so lines from
        // loads on different threads can be told apart.
        LogUtils.logInfo("ResReadLogger", "${Thread.currentThread().name}: ${message}")
    }
}
