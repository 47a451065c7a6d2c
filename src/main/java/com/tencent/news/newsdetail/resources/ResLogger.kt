package com.tencent.news.newsdetail.resources

/**
 * Callbacks for each stage of resource loading, from path resolution to finish.
 */
interface ResLogger {
    /**
     * 路径解析完成
     */
    fun onPathResolved(resUrl: String)

    /**
     * 资源列表获取完成
     */
    fun onResourceListReady(resources: List<String>)

    /**
     * 加载资源开始
     */
    fun onLoadStart()

    /**
     * 加载成功
     */
    fun onLoadSuccess()

    /**
     * 加载异常
     */
    fun onLoadException(ex: Exception)

    /**
     * 单个资源下载开始
     */
    fun onItemStart(item: NamedItem)

    /**
     * 单个资源下载异常
     */
    fun onItemError(item: NamedItem, error: ResDownloadErrCode)

    /**
     * 资源解析完毕
     */
    fun onReaderDone(reader: ResReader, resources: List<String>)

    /**
     * 加载取消
     */
    fun onLoadCancel()


    /**
     * 加载失败，准备进行第二次读取
     */
    fun onRetry()

    // region Cache Hit Methods

    /**
     * 命中缓存
     */
    fun onCacheHit()

    /**
     * 未命中缓存
     */
    fun onCacheMiss()

    /**
     * 加载结束
     */
    fun onFinish()

    // endregion Cache Hit Methods
}
