package com.tencent.news.api

/**
 * Marks a page (its context) that shows the related-live entrance pendant over its videos
 * (LiveEntrancePendantHolder turns the pendant on for such a context).
 */
interface LiveEntranceSupport
