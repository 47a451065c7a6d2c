/*
 * Pairs a channelId with an integer position; both are read-only.
 */
package com.tencent.news.news.list.api

class PositionedChannel(val position: Int, val channelId: String)
