package com.tencent.news.biz.weibo.api

import com.tencent.news.module.webdetails.detailcontent.DetailDataProvider

/**
 * The weibo detail content that WeiboDetailFactory returns: a DetailDataProvider, as the page preloader keeps it.
 */
interface WeiboDetailMarker : DetailDataProvider
