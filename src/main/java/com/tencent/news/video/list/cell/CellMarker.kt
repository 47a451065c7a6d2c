package com.tencent.news.video.list.cell

/**
 * Cell标记接口
 */
interface CellMarker
