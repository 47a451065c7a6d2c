/*
 * Pairs an id with a type; reportBatchFocus serializes lists of these into JSON.
 */
package com.tencent.news.topic.topic.controller

data class BatchFocusInfo(
    var id: String,
    var type: String
)
