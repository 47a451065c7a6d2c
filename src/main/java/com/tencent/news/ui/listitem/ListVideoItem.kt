package com.tencent.news.ui.listitem

/**
 * Marks a list row that shows a video (VideoItemView); it asks nothing beyond its other types.
 */
interface ListVideoItem
