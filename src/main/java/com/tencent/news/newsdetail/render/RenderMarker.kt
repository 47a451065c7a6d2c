package com.tencent.news.newsdetail.render

/**
 * 渲染标记接口
 */
interface RenderMarker
