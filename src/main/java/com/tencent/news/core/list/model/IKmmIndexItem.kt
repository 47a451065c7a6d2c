package com.tencent.news.core.list.model

/**
 * An entry that can stand at an index of a feed list: an article or an ad order.
 */
interface IKmmIndexItem
