/*
 * Empty @Service class that implements ColumnVideoApi and adds no members.
 */
package com.tencent.news.video.column

import com.tencent.news.qnrouter.annotation.Service

@Service
class ColumnVideoService : ColumnVideoApi
