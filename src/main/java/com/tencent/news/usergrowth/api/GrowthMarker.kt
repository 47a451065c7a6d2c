package com.tencent.news.usergrowth.api

/**
 * 成长相关标记接口
 */
interface GrowthMarker
