package com.tencent.news.kkvideo.detail.longvideo.download.datarepo

/**
 * 创建视频下载数据仓库
 */
private fun HippyDownloadRepository.createRepository(
    repositoryFactory: VideoDownloadRepository.RepositoryFactory
): VideoDownloadRepository = repositoryFactory.create(scope)
