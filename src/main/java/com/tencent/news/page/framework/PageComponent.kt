package com.tencent.news.page.framework

/**
 * [PageComponent] 页面组件
 */
interface PageComponent
